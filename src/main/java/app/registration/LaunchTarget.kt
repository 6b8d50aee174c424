/*
 * Says how a launch is started: from a plain Context, or from an Activity with a request code.
 */
package app.registration

import android.app.Activity
import android.content.Context

sealed class LaunchTarget {

    class FromContext(val context: Context) : LaunchTarget()

    class FromActivity(val activity: Activity, val requestCode: Int) : LaunchTarget()
}
