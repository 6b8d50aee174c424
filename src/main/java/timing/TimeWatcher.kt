package timing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

/**
 * Knows when the user last had the app on screen.
 */
interface TimeWatcher {
    val lastInteractionTime: Long
}

/**
 * Takes the clock time each time an activity stops; when the app is in the background that is
 * when it went there.
 */
class TimeWatcherImpl(val clock: () -> Long = SystemClock::elapsedRealtime) : TimeWatcher, Application.ActivityLifecycleCallbacks {

    override var lastInteractionTime: Long = 0L
        private set

    override fun onActivityStopped(activity: Activity) {
        lastInteractionTime = clock()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
