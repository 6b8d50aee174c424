/*
 * Extension helpers that give a Snackbar white message and action text and a drawable background,
 * or turn off swipe dismissal; both return the receiver so calls can be chained.
 */
package ui.snackbar

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import who.whsportsbookitaly.R

internal fun Snackbar.applyDefaultStyle(): Snackbar = apply {
    // The casts below expect the view's first child to be a SnackbarContentLayout, and they throw
    // otherwise.
    val textColor = ContextCompat.getColor(context, R.color.whui_color_monochrome_white)
    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(textColor)
    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(textColor)
    setBackgroundResource(R.drawable.snackbar_background)
}

internal fun Snackbar.disableSwipe(): Snackbar = apply {
    behavior = NonSwipeableBehavior()
}

internal fun Snackbar.setBackgroundResource(@DrawableRes resId: Int) {
    view.setBackgroundResource(resId)
}
