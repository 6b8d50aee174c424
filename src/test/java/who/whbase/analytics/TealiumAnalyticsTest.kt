/*
 * TealiumAnalyticsTest checks analytics through the Tealium instance named Analytics. A login
 * event lands in the recorded dispatches with the app payload. An affiliate-level event adds no
 * dispatch. The first session id found in tracked data is kept. A Firebase remote command turns
 * one tracked event into a series of Firebase calls. RecordingFirebaseAnalytics shadows
 * FirebaseAnalytics, in an instrumented package, and records each call as text in a shared list.
 */
package who.whbase.analytics

import analytics2.AnalyticsEvent.TrackableBuilder
import analytics2.AnalyticsPayload.PayloadBuilder
import android.os.Bundle
import app.analytics3.TealiumHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.tealium.library.Tealium
import com.tormebex.login.analytics.LoginAnalyticsInjector
import com.tormebex.nsdk.analytics.EventLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Events tracked through the Application's analytics wiring reach Tealium (the stand-in's
 * dispatches) and, through its remote commands, Firebase and the session id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TealiumAnalyticsTest.RecordingFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class TealiumAnalyticsTest {

    /**
     * The !! relies on the Application's start having created this instance.
     */
    private fun tealium() = Tealium.getInstance("Analytics")!!

    @Test
    fun aLoginTracksItsTealiumEventWithTheAppPayloadAndOtherLevelsStayOut() {
        // Getting the Application starts it, and its wiring builds the analytics used below.
        RuntimeEnvironment.getApplication()
        LoginAnalyticsInjector.loginAnalytics.trackLoginSubmit(true)

        val dispatch = tealium().dispatches.last()
        assertEquals("login submit", dispatch["event_name"])
        assertEquals("on", dispatch["wh.loginoptions"])
        // The login event is expected to carry the options flag set to on and an event counter of
        // 1.
        assertEquals(1, dispatch["wh.event.loginsubmit"])

        val affiliate = TrackableBuilder.builderStringTrackable().withEventName("FTD").withEventLevel(EventLevel.AFFILIATE).build()
        TealiumHolder.tealiumAnalitycs.provider.trackEvent(PayloadBuilder.event(affiliate).build())
        // The last dispatch is unchanged after tracking an AFFILIATE-level event through the
        // Tealium provider, so that level never reaches Tealium.
        assertEquals(dispatch, tealium().dispatches.last())
    }

    @Test
    fun theSessionIdSyncedByTealiumIsKeptAndAppendedOnce() {
        RuntimeEnvironment.getApplication()
        val wrapper = TealiumHolder.tealiumAnalitycs.tealiumWrapper
        var ready = false
        // The listener sets ready once the wrapper picks up a session id from tracked data.
        wrapper.setSessionListener { ready = true }

        wrapper.trackEvent("page", mapOf("sessionId" to "42"))
        // A second id arrives; the assertions show that the first, 42, is kept and appended only
        // once.
        wrapper.trackEvent("page", mapOf("sessionId" to "43"))

        assertTrue(ready)
        // Appending adds a space, GSID/ and the kept id, and the latest dispatch carries the same
        // id under GSID.
        assertEquals("https://site GSID/42", wrapper.appendSessionId("https://site"))
        assertEquals("42", tealium().dispatches.last()["GSID"])
    }

    @Test
    fun theFirebaseRemoteCommandMapsTheTrackedCommandsToFirebase() {
        RuntimeEnvironment.getApplication()
        RecordingFirebaseAnalytics.calls.clear()

        // One event carries every command the remote command reads, named in command_name, along
        // with the firebase_ parameters each command needs.
        TealiumHolder.tealiumAnalitycs.tealiumWrapper.trackEvent(
            "purchase", mapOf(
                "command_name" to "config,logEvent,setUserId,setUserProperty",
                "firebase_session_timeout_seconds" to "30",
                "firebase_analytics_enabled" to "1",
                "firebase_event_name" to "purchase",
                "firebase_event_params" to mapOf("value" to 5),
                "firebase_user_id" to "u1",
                "firebase_property_name" to "tier",
                "firebase_property_value" to "gold"
            )
        )

        // The calls follow command_name's order. The 30-second timeout arrives as 30000
        // milliseconds, "1" becomes true, and no minimum-session call is expected.
        assertEquals(
            listOf("sessionTimeout 30000", "collection true", "logEvent purchase value=5", "userId u1", "userProperty tier=gold"),
            RecordingFirebaseAnalytics.calls
        )
    }

    @Implements(FirebaseAnalytics::class)
    class RecordingFirebaseAnalytics {
        companion object {
            val calls = mutableListOf<String>()
        }

        @Implementation
        fun setSessionTimeoutDuration(millis: Long) { calls += "sessionTimeout $millis" }

        @Implementation
        fun setMinimumSessionDuration(millis: Long) { calls += "minimumSession $millis" }

        @Implementation
        fun setAnalyticsCollectionEnabled(enabled: Boolean) { calls += "collection $enabled" }

        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // Each bundle entry is written as key=value and joined with commas, so the params map
            // {value=5} gives value=5.
            calls += "logEvent $name " + params!!.keySet().joinToString(",") { "$it=${params.get(it)}" }
        }

        @Implementation
        fun setUserId(id: String?) { calls += "userId $id" }

        @Implementation
        fun setUserProperty(name: String, value: String?) { calls += "userProperty $name=$value" }
    }
}
