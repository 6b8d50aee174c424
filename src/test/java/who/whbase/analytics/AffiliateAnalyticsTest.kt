/*
 * AffiliateAnalyticsTest checks that affiliate events and the customer id reach the AppsFlyer SDK,
 * and that a handled error reaches the log. RecordingAppsFlyer shadows the SDK's internal
 * implementation class; its package is instrumented so the shadow takes effect. The shadow appends
 * each logEvent and setCustomerUserId call to a shared list in a fixed text form, and the test
 * compares that list in order.
 */
package who.whbase.analytics

import analytics3.AccountAnalyticsHolder
import android.content.Context
import appsflyer.AppsFlyerHolder
import errors.ErrorReporters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog

/**
 * The affiliate events and the customer id reach AppsFlyer through the holders the Application
 * sets; a handled error reaches the error reporters it installs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AffiliateAnalyticsTest.RecordingAppsFlyer::class], instrumentedPackages = ["com.appsflyer"])
class AffiliateAnalyticsTest {

    @Test
    fun firstDepositRegistrationAndCustomerIdReachAppsFlyerThroughTheHolders() {
        // Getting the Application makes Robolectric start it, which sets up the holders; the call
        // list is cleared afterwards so that only this test's calls are compared.
        RuntimeEnvironment.getApplication()
        RecordingAppsFlyer.calls.clear()

        AppsFlyerHolder.appsFlyerCommonAnalytics.firstTimeDepositEvent()
        AppsFlyerHolder.appsFlyerCommonAnalytics.registrationEvent("hashedName")
        AppsFlyerHolder.appsFlyerAnalytics.setCustomerId("12345")
        AccountAnalyticsHolder.accountAnalytics().trackFirstDeposit()

        // trackFirstDeposit is expected to log a second FTD event with an empty map after the
        // direct holder calls.
        assertEquals(listOf("FTD {}", "Registration {username=hashedName}", "customer 12345", "FTD {}"), RecordingAppsFlyer.calls)
    }

    @Test
    fun aHandledErrorReachesTheErrorReporter() {
        RuntimeEnvironment.getApplication()
        val error = IllegalStateException("boom")

        ErrorReporters.appInitializedErrorReporter().logHandledException("Login", "failed", error)

        // Exactly one entry is expected under the given tag, with the message, an empty attribute
        // list and the exception itself.
        val log = ShadowLog.getLogsForTag("Login").single()
        assertEquals("message: failed, attributes: ", log.msg)
        assertEquals(error, log.throwable)
    }

    /** The AppsFlyer SDK's implementation class, recording what the app hands it. */
    @Implements(className = "com.appsflyer.internal.AFa1aSDK")
    class RecordingAppsFlyer {
        companion object {
            /**
             * This list lives in a companion object, so it is shared across shadow instances and
             * tests; the test that reads it clears it first.
             */
            val calls = mutableListOf<String>()
        }

        @Implementation
        fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
            calls += "$eventName $eventValues"
        }

        @Implementation
        fun setCustomerUserId(customerId: String?) {
            calls += "customer $customerId"
        }
    }
}
