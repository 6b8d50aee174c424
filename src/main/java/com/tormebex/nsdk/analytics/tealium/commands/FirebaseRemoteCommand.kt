/*
 * Turns Tealium remote command payloads into Firebase Analytics calls. On construction it
 * registers activity lifecycle callbacks, so the most recently resumed activity is kept through a
 * weak reference. onInvoke splits command_name on commas and runs each known command in order
 * against a FirebaseAnalytics instance that is created lazily. Unknown names are ignored.
 * setScreenName reads the stored activity, so an activity must have been resumed after
 * construction before that command runs.
 */
package com.tormebex.nsdk.analytics.tealium.commands

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tealium.internal.tagbridge.RemoteCommand
import com.tealium.internal.tagbridge.RemoteCommand.Response
import java.lang.ref.WeakReference
import kotlin.math.sign
import org.json.JSONException

class FirebaseRemoteCommand(private val application: Application) : RemoteCommand("firebaseAnalytics", "Firebase Analytics Remote Command") {
    private val firebaseAnalyticsLazy = lazy { FirebaseAnalytics.getInstance(application) }
    /**
     * Replaced on each resume. The reference is weak, so a finished activity can still be
     * garbage-collected.
     */
    private lateinit var activityReference: WeakReference<Activity>

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityResumed(activity: Activity) {
                activityReference = WeakReference(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}

        })
    }

    @Throws(JSONException::class)
    override fun onInvoke(response: Response) {
        val payload = response.requestPayload
        // A missing command_name gives a single empty name, which matches no branch. For example,
        // "config,logEvent" runs config first and then logEvent.
        val commandNames = payload.optString("command_name", "").split(",")
        for (commandName in commandNames) {
            when (commandName) {
                "config" -> {
                    // A missing value defaults to -1, which stays negative after scaling, so the
                    // setter is skipped. For example, "1800" becomes 1800000 ms. A non-numeric
                    // string makes toInt throw NumberFormatException.
                    var sessionTimeoutMillis = payload.optString("firebase_session_timeout_seconds", "-1").toInt()
                    sessionTimeoutMillis *= 1000
                    var minSessionTimeoutMillis = payload.optString("firebase_session_minimum_seconds", "-1").toInt()
                    minSessionTimeoutMillis *= 1000
                    var analyticsEnabled = payload.optString("firebase_analytics_enabled", "-1").toInt()
                    // Only the sign of this flag is used. "1" enables collection, while "0" or the
                    // -1 default disables it.
                    analyticsEnabled *= 1000
                    if (isPositive(sessionTimeoutMillis)) {
                        firebaseAnalytics.setSessionTimeoutDuration(sessionTimeoutMillis.toLong())
                    }
                    if (isPositive(minSessionTimeoutMillis)) {
                        firebaseAnalytics.setMinimumSessionDuration(minSessionTimeoutMillis.toLong())
                    }
                    firebaseAnalytics.setAnalyticsCollectionEnabled(isPositive(analyticsEnabled))
                }
                "logEvent" -> {
                    val firebaseEventName = payload.optString("firebase_event_name")
                    // getJSONObject throws JSONException when the params object is missing, even
                    // if the event name is empty.
                    val optParams = payload.getJSONObject("firebase_event_params")
                    if (firebaseEventName.isNotEmpty()) {
                        val eventParams = Bundle()
                        val iterator = optParams.keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            // Every parameter is sent as a string, because getString converts
                            // numbers and booleans to text.
                            eventParams.putString(key, optParams.getString(key))
                        }
                        firebaseAnalytics.logEvent(firebaseEventName, eventParams)
                    }
                }
                "setUserId" -> {
                    val userId = payload.optString("firebase_user_id", "")
                    // Empty IDs are skipped, so this command never clears a user ID that was set
                    // earlier.
                    if (userId.isNotEmpty()) {
                        firebaseAnalytics.setUserId(userId)
                    }
                }
                "setUserProperty" -> {
                    val propertyName = payload.optString("firebase_property_name")
                    val propertyValue = payload.optString("firebase_property_value")
                    if (propertyName.isNotEmpty() && propertyValue.isNotEmpty()) {
                        firebaseAnalytics.setUserProperty(propertyName, propertyValue)
                    }
                }
                "setScreenName" -> {
                    // The activity is only checked for presence. No screen view is logged once the
                    // last resumed activity has been garbage-collected.
                    val activity = activityReference.get()
                    val screenName = payload.optString("firebase_screen_name")
                    if (activity != null && screenName.isNotEmpty()) {
                        // A missing screen class becomes an empty string and is still sent.
                        val screenClass = payload.optString("firebase_screen_class")
                        // The screen_view event and its keys, which this firebase-analytics has no constants for.
                        val eventParams = Bundle()
                        eventParams.putString("screen_name", screenName)
                        eventParams.putString("screen_class", screenClass)
                        firebaseAnalytics.logEvent("screen_view", eventParams)
                    }
                }
            }
        }
    }

    /**
     * sign is 1 only for values above zero, so zero and negative values give false.
     */
    private fun isPositive(i: Int) = i.sign == 1

    /**
     * Read through the lazy holder, so FirebaseAnalytics is created the first time a command needs
     * it rather than at construction.
     */
    private val firebaseAnalytics: FirebaseAnalytics
        get() = firebaseAnalyticsLazy.value
}
