/*
 * Snackbar behavior whose view can never be dismissed by a swipe gesture.
 */
package ui.snackbar

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

class NonSwipeableBehavior : BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View): Boolean = false
}
