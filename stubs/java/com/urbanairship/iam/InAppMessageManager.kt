// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): shows in-app
// messages one at a time in the activity in the foreground, each through the adapter factory
// registered for its display type, and waits the display interval after one has finished before
// showing the next.
package com.urbanairship.iam

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.urbanairship.UAirship
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class InAppMessageManager {

    val adapterFactories: MutableMap<String, InAppMessageAdapter.Factory> = ConcurrentHashMap()

    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayDeque<InAppMessage>()
    private var displayIntervalMillis = 0L
    private var displaying: String? = null
    private var lastFinished = 0L

    fun setAdapterFactory(displayType: String, factory: InAppMessageAdapter.Factory) {
        adapterFactories[displayType] = factory
    }

    fun setDisplayInterval(time: Long, unit: TimeUnit) {
        displayIntervalMillis = unit.toMillis(time)
    }

    /** Queues the message; messages with no factory for their display type are dropped. */
    fun display(message: InAppMessage) {
        if (!adapterFactories.containsKey(message.displayType)) return
        handler.post {
            pending.addLast(message)
            showNext()
        }
    }

    internal fun onActivityResumed(activity: Activity) {
        handler.post { showNext() }
    }

    internal fun onDisplayFinished(messageId: String) {
        handler.post {
            if (displaying == messageId) {
                displaying = null
                lastFinished = SystemClock.elapsedRealtime()
                showNext()
            }
        }
    }

    private fun showNext() {
        if (displaying != null || pending.isEmpty()) return
        val activity = if (UAirship.isFlying()) UAirship.shared().resumedActivity else null
        activity ?: return
        val wait = lastFinished + displayIntervalMillis - SystemClock.elapsedRealtime()
        if (lastFinished != 0L && wait > 0) {
            handler.postDelayed({ showNext() }, wait)
            return
        }
        val message = pending.removeFirst()
        val factory = adapterFactories[message.displayType] ?: return showNext()
        displaying = message.id
        factory.createAdapter(message).onDisplay(activity, DisplayHandler(message.id))
    }
}
