package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Requires the content view to have a child; with none, the null breaks the non-null View return.
 */
fun Activity.getActivityRoot(): View {
    val contentView = findViewById<View>(android.R.id.content) as ViewGroup
    return contentView.getChildAt(0)
}

fun Activity.isKeyboardVisible(): Boolean {
    //r will be populated with the coordinates of your view that area still visible.
    val r = Rect()

    val activityRoot = getActivityRoot()
    activityRoot.getWindowVisibleDisplayFrame(r)

    val location = IntArray(2)
    findViewById<ViewGroup>(android.R.id.content).getLocationOnScreen(location)
    val statusBarHeight = location[1]

    //get screen height and calculate the difference with the useable area from the r
    val height = activityRoot.rootView.height
    // Example: root 2000, visible frame 1100, status bar 60 gives 840, above 300, so the keyboard
    // counts as open.
    val heightDiff = height - r.height() - statusBarHeight

    //if height diff is more than 15% of the screen, we assume the soft keyboard is open
    return heightDiff > (height * 0.15)
}
