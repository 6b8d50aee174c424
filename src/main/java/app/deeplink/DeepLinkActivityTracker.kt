package app.deeplink

import android.app.Activity
import android.os.Bundle
import java.util.WeakHashMap

/**
 * The class used to track the deep link handling activities. The basic assumption is that a deep link
 * handling flow will start from one of the activities passed in 'deepLinkHandlingActivities'.
 *
 * In order to finish all the activities opened on top of the current deep link handling activity this class should be initialized
 * with the activities that can start the deep link processing.
 *
 * The activity tracking mechanism is implemented with weak references so any activity that is no longer live won't be tracked
 * by default.
 */
class DeepLinkActivityTracker(
    private val deepLinkHandlingActivities: List<Class<out Activity>>
) : ActivityLifecycleAdapter() {
    private val liveActivities: WeakHashMap<Activity, Long>
    private var nextCreationIndex = 0L

    init {
        liveActivities = WeakHashMap()
    }

    /**
     * Finishes every tracked activity newer than the most recent live deep link handler. If no
     * handler is live, every tracked activity is finished.
     */
    fun finishNonDeepLinkHandlingActivities() {
        val finishActivities = mutableListOf<Activity>()

        /* Try to find the first deep link activity and collect any activity that is not a deep link handling activity
        * from the top of the stack. */
        for (activity in orderedActivities().reversed()) {
            // Exact class match: a subclass of a configured handler is not treated as a handler
            // and gets finished.
            if (deepLinkHandlingActivities.contains(activity::class.java)) {
                break
            }
            finishActivities.add(activity)
        }

        for (activity in finishActivities) {
            activity.finish()
        }
    }

    /**
     * Get the current deep link handling activity, which is the last created deep link handling activity from the live activities,
     * or the first configured one if none of them is live.
     */
    fun getTopDeepLinkHandlingActivityClass(): Class<out Activity> =
        orderedActivities().findLast { it::class.java in deepLinkHandlingActivities }?.javaClass
            ?: deepLinkHandlingActivities.first()

    private fun orderedActivities(): List<Activity> =
        liveActivities.keys.sortedBy { liveActivities[it] }

    /**
     * Only created and destroyed are tracked. The weak keys also drop activities whose destroy
     * callback never arrives.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        liveActivities[activity] = nextCreationIndex++
    }

    override fun onActivityDestroyed(activity: Activity) {
        liveActivities.remove(activity)
    }
}
