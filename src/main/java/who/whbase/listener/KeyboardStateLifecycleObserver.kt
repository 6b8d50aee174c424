/*
 * Attaches a KeyboardVisibilityListener to the activity root's view tree while the observed
 * lifecycle is resumed, and passes keyboard state changes to the given callback.
 */
package who.whbase.listener

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.keyboard.KeyboardVisibilityListener
import app.keyboard.getActivityRoot

class KeyboardStateLifecycleObserver(
    private val activity: Activity,
    onStateChanged: (Boolean) -> Unit
) : LifecycleObserver {
    private val layoutListener = KeyboardVisibilityListener(activity, onStateChanged)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerListener() {
        activity.getActivityRoot().viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Removes the same listener instance that resume added, so each resume adds it only once and
     * pause detaches it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterListener() {
        activity.getActivityRoot().viewTreeObserver
            .removeOnGlobalLayoutListener(layoutListener)
    }
}
