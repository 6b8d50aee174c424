package timing

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import app.deeplink.ActivityLifecycleAdapter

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
class TimeWatcherImpl(val clock: () -> Long = SystemClock::elapsedRealtime) : ActivityLifecycleAdapter(), TimeWatcher {

    override var lastInteractionTime: Long = 0L
        private set

    override fun onActivityStopped(activity: Activity) {
        lastInteractionTime = clock()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
