package foreground

import android.app.Activity

/**
 * Work to do each time the app comes back to the foreground.
 */
interface ForegroundTask {
    fun onAppBroughtFromBackground(activity: Activity, coldBoot: Boolean)
}
