/*
 * Reports soft keyboard visibility changes on each global layout pass, calling the callback only
 * when isKeyboardVisible differs from the last result.
 */
package app.keyboard

import android.app.Activity
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(private val activity: Activity, private val onStateChanged: (Boolean) -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown = false

    override fun onGlobalLayout() {
        val keyboardShown = activity.isKeyboardVisible()
        if (keyboardShown == this.keyboardShown) return

        this.keyboardShown = keyboardShown
        onStateChanged(keyboardShown)
    }

}
