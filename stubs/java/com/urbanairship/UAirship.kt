// Stand-in for the Airship push SDK (com.urbanairship.*), which no public registry serves; written
// from the app's calls only. UAirship takes off once per process and holds the SDK's parts: the
// message-centre inbox, the named user, the push manager (whose onPushReceived is where a push
// arrives, as the SDK's push receiver would hand it on), the action registry and the in-app
// message managers. Nothing is sent to a server: the inbox is filled by the pushes that carry a
// message.
package com.urbanairship

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.urbanairship.actions.ActionRegistry
import com.urbanairship.iam.InAppMessageManager
import com.urbanairship.iam.LegacyInAppMessageManager
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.push.NamedUser
import com.urbanairship.push.PushManager

class UAirship private constructor(val application: Application, val airshipConfigOptions: AirshipConfigOptions) {

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    val applicationContext: Context get() = application

    val inbox = Inbox()

    val namedUser = NamedUser()

    val actionRegistry = ActionRegistry()

    val inAppMessagingManager = InAppMessageManager()

    val legacyInAppMessageManager = LegacyInAppMessageManager(application, inAppMessagingManager)

    val pushManager = PushManager(application, inbox, legacyInAppMessageManager)

    /** The activity in the foreground, which in-app messages are shown in; null in the background. */
    var resumedActivity: Activity? = null
        private set

    private val activityTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            resumedActivity = activity
            inAppMessagingManager.onActivityResumed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumedActivity === activity) resumedActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        @Volatile
        private var sharedAirship: UAirship? = null

        /**
         * Takes off once; a later call while flying is ignored. The callback runs once the instance
         * exists, before takeOff returns.
         */
        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, readyCallback: OnReadyCallback?) {
            synchronized(this) {
                if (sharedAirship != null) return
                sharedAirship = UAirship(application, options).also {
                    application.registerActivityLifecycleCallbacks(it.activityTracker)
                }
            }
            readyCallback?.onAirshipReady(sharedAirship!!)
        }

        @JvmStatic
        fun shared(): UAirship = sharedAirship ?: throw IllegalStateException("Take off must be called before shared()")

        @JvmStatic
        fun isFlying(): Boolean = sharedAirship != null

        /** Ends the flight, so that takeOff can run again. */
        @JvmStatic
        fun land() {
            synchronized(this) {
                sharedAirship?.let { it.application.unregisterActivityLifecycleCallbacks(it.activityTracker) }
                sharedAirship = null
            }
        }
    }
}
