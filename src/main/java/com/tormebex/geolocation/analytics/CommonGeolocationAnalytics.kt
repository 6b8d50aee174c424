/*
 * Reports geolocation outcomes and user interactions to an event tracker as analytics payloads.
 * Every override first calls the base implementation, then builds one event through
 * trackLevelEvent, either directly at application level or via trackState. trackState marks the
 * event as a state event, prefixes its name with the app name and current language, and adds
 * shared section parameters. The language comes from the replaceable getLanguage function, read
 * each time an event name or language parameter is built.
 */
package com.tormebex.geolocation.analytics

import analytics2.AnalyticsEvent
import analytics2.AnalyticsPayload
import com.tormebex.nsdk.analytics.EventLevel
import geoanalytics.GeolocationAnalytics
import locale.LocaleExtractorHolder
import tracking.EventTracker

class CommonGeolocationAnalytics(
    private val appName: String,
    private val eventTracker: EventTracker
) : GeolocationAnalytics() {
    /**
     * Read on every use rather than cached, so a locale change shows up in the next event; being a
     * var, it can be swapped for another language source.
     */
    var getLanguage: () -> String = { LocaleExtractorHolder.localeExtractor.getUserLocaleSymbol() }

    /**
     * Builds a fresh event with the given name and level, then lets the caller's builder lambda
     * add parameters before the payload is built and handed to the tracker; the lambda must return
     * a builder, since build is called on whatever it returns.
     */
    private inline fun trackLevelEvent(
        eventName: String,
        eventLevel: EventLevel,
        value: AnalyticsPayload.PayloadBuilder.() -> AnalyticsPayload.PayloadBuilder
    ) {
        val event = AnalyticsEvent.TrackableBuilder.builderStringTrackable()
            .withEventLevel(eventLevel)
            .withEventName(eventName)
            .build()

        eventTracker.trackEvent(
            AnalyticsPayload.PayloadBuilder.event(event).value().build()
        )
    }

    private inline fun trackState(eventName: String, value: AnalyticsPayload.PayloadBuilder.() -> AnalyticsPayload.PayloadBuilder) {
        // For example, app name "casino", language "en" and "welcome:geolocation" yield the event
        // name "casino:en:welcome:geolocation".
        trackLevelEvent("$appName:${getLanguage()}:$eventName", EventLevel.STATE) {
            addParam("wh.section", appName)
            addParam("wh.subsection", "geolocation")
            addParam("wh.applicationtype", "app")
            // Caller parameters are added after the three shared ones.
            value()
        }
    }

    override fun trackGeocodingBanned(countryCode: String?) {
        super.trackGeocodingBanned(countryCode)
        trackLevelEvent("Geolocationstatus", EventLevel.APPLICATION) {
            // A null country code omits this parameter rather than sending an empty value.
            countryCode?.let {
                addParam("wh.Geolocationcc", it)
            }
            addParam("wh.Geolocationstatus", "banned")
        }
    }

    override fun trackGeocodingFail(error: Exception) {
        super.trackGeocodingFail(error)
        trackLevelEvent("Geolocationstatus", EventLevel.APPLICATION) {
            addParam("wh.Geolocationstatus", "unavailable")
            addParam(
                "wh.Geocoderstatus",
                "Geocoding failed, please look into the logs for more details!"
            )
        }
    }

    override fun trackGeocodingTimedOut(className: String) {
        super.trackGeocodingTimedOut(className)
        trackLevelEvent("Geolocationstatus", EventLevel.APPLICATION) {
            addParam("wh.Geolocationstatus", "timeout")
            addParam("wh.exception", "unknown")
        }
    }

    override fun trackGeocodingUnknownState() {
        super.trackGeocodingUnknownState()
        trackState("geolocation:location-undertermined") {
            // The language goes out both inside the event name and as its own parameter.
            addParam("wh.language", getLanguage())
            addParam("wh.Geolocationstatus", "unknown")
        }
    }

    override fun trackGeolocationBannedCountryState() {
        super.trackGeolocationBannedCountryState()
        trackState("geolocation:banned-country") {
            addParam("wh.language", getLanguage())
            addParam("wh.Geolocationstatus", "banned")
        }
    }

    override fun trackGeolocationDisabledLocationState() {
        super.trackGeolocationDisabledLocationState()
        trackState("geolocation:location-disabled") {
            // No extra parameters: the builder is returned unchanged, so only the shared ones are
            // sent.
            this
        }
    }

    override fun trackGeolocationMoreInfo() {
        super.trackGeolocationMoreInfo()
        trackLevelEvent("Banned location More information clicked", EventLevel.APPLICATION) {
            addParam("wh.generalinteraction", "Banned location|More information")
        }
    }

    override fun trackGeolocationOpenBrowser() {
        super.trackGeolocationOpenBrowser()
        trackLevelEvent(
            "Banned location Try mobile web page clicked",
            EventLevel.APPLICATION
        ) {
            addParam("wh.generalinteraction", "Banned location|Try mobile web page instead")
        }
    }

    override fun trackGeolocationOpenSettings() {
        super.trackGeolocationOpenSettings()
        trackLevelEvent("Welcome Geolocation Go to device settings", EventLevel.APPLICATION) {
            addParam("wh.generalinteraction", "Welcome Geolocation|Go to device settings")
        }
    }

    override fun trackGeolocationRetry() {
        super.trackGeolocationRetry()
        trackLevelEvent("geolocationretry", EventLevel.APPLICATION) {
            // The numeric value 1 is sent for each retry.
            addParam("wh.event.geolocationretry", 1)
        }
    }

    override fun trackGeolocationWelcomePageState() {
        super.trackGeolocationWelcomePageState()
        trackState("welcome:geolocation") {
            this
        }
    }

    override fun trackGrantPermissionClick() {
        super.trackGrantPermissionClick()
        trackLevelEvent("Welcome Screen Geolocation Access", EventLevel.APPLICATION) {
            addParam("wh.generalinteraction", "Welcome Geolocation|Grant Access")
        }
    }

    override fun trackHighAccuracyDialog(enable: Boolean) {
        super.trackHighAccuracyDialog(enable)
        // Same event name as the grant-access click, so only this boolean parameter tells the two
        // events apart.
        trackLevelEvent("Welcome Screen Geolocation Access", EventLevel.APPLICATION) {
            addParam("wh.highaccuracyenabled", enable)
        }
    }
}
