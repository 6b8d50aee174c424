package foreground

import android.app.Activity
import android.os.Bundle
import app.deeplink.ActivityLifecycleAdapter

/**
 * Counts the started activities: when the count comes back from 0 the app was in the background,
 * and a task made by taskFactory at that moment runs. The first start is not a return from the
 * background, so nothing runs then.
 */
class ForegroundTaskRunner(private val taskFactory: () -> ForegroundTask) : ActivityLifecycleAdapter() {

    private var startedActivities = 0
    private var wasInBackground = false

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && wasInBackground) {
            taskFactory().onAppBroughtFromBackground(activity, false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) wasInBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
