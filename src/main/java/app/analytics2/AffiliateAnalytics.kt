/*
 * Sends affiliate-level analytics events through the injected provider. Each method logs a debug
 * line, builds a payload holding one named trackable at the affiliate level, and passes it to
 * provider.trackEvent.
 */
package app.analytics2

import analytics2.AnalyticsEvent
import analytics2.AnalyticsPayload
import com.tormebex.nsdk.analytics.EventLevel
import unnamed.LoggerHolder

class AffiliateAnalytics(private val provider: analytics.AffiliateAnalytics) {
    fun firstTimeDepositEvent() {
        LoggerHolder.logger.d("ANALYTICS", "firstTimeDeposit; title = FTD")

        val payload = AnalyticsPayload.PayloadBuilder.event(AnalyticsEvent.TrackableBuilder.builderStringTrackable()
                .withEventLevel(affiliateLevel)
                .withEventName("FTD")
                .build())
                .build()

        provider.trackEvent(payload)
    }

    /**
     * The value passed in is written unchanged to the debug log and sent as the payload's username
     * param.
     */
    fun registrationEvent(hashedUsername: String) {
        LoggerHolder.logger.d("ANALYTICS", "trackRegistrationSucceeded; title = Registration, message = { username: '$hashedUsername' }")

        val payload = AnalyticsPayload.PayloadBuilder.event(AnalyticsEvent.TrackableBuilder.builderStringTrackable()
                .withEventLevel(affiliateLevel)
                .withEventName("Registration")
                .build())
                .addParam("username", hashedUsername)
                .build()

        provider.trackEvent(payload)
    }

    /**
     * One shared level, so both events are tagged the same way.
     */
    companion object {
        private val affiliateLevel = EventLevel.AFFILIATE
    }
}
