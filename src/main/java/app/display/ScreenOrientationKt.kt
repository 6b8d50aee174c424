/*
 * Locks an activity to portrait when the small-screen flag is true, and otherwise leaves its
 * orientation unchanged.
 */
package app.display

import android.app.Activity
import android.content.pm.ActivityInfo
import who.whsportsbookitaly.R

fun Activity.setRotationStrategy() {
    if (resources.getBoolean(R.bool.is_small_screen)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
