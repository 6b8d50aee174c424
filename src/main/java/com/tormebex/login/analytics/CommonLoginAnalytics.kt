/*
 * Turns login-flow events into analytics payloads and passes them to an EventTracker. Each public
 * tracking method calls trackAction with an action name and a lambda that adds parameters.
 * trackAction fixes the APPLICATION level and delegates to event. event builds the trackable,
 * wraps it in a payload builder, applies the lambda and sends the built payload. The vertical name
 * and the replaceable getLanguage lambda are the only state, and only the login-start event reads
 * them.
 */
package com.tormebex.login.analytics

import com.tormebex.nsdk.analytics.EventLevel
import analytics2.AnalyticsEvent.TrackableBuilder
import analytics2.AnalyticsPayload.PayloadBuilder
import locale.LocaleExtractorHolder
import tracking.EventTracker

internal class CommonLoginAnalytics(
        private val verticalName: String,
        private val eventTracker: EventTracker
) : LoginAnalytics {

    /**
     * Public and mutable, so callers can swap the locale source. It is invoked on every
     * trackLoginStart call rather than being cached.
     */
    var getLanguage: () -> String = {
        LocaleExtractorHolder.localeExtractor.getUserLocaleSymbol()
    }

    private fun event(eventName: String, eventLevel: EventLevel, attributes: PayloadBuilder.() -> PayloadBuilder) {
        // The trackable carrying the level and name is built first, then wrapped. The payload that
        // gets built and sent is the builder returned by the attributes lambda.
        eventTracker.trackEvent(
                attributes.invoke(
                        PayloadBuilder.event(
                                TrackableBuilder
                                        .builderStringTrackable()
                                        .withEventLevel(eventLevel)
                                        .withEventName(eventName)
                                        .build()
                        )
                ).build()
        )
    }

    private fun trackAction(action: String, extraParams: PayloadBuilder.() -> PayloadBuilder) {
        // Every login action is tracked at APPLICATION level, so the action string doubles as the
        // event name.
        event(action, EventLevel.APPLICATION, extraParams)
    }

    override fun trackLoginStart() {
        trackAction(ACTION_LOGIN_START) {
            addParam(EVENT_LOGIN_START, 1)
            // With verticalName "casino" and locale "en", this records "gaming:casino:en".
            addParam(LOGIN_LAUNCH_LOCATION, "gaming:$verticalName:${getLanguage()}")
        }
    }

    override fun trackLoginSubmit(isAutoLogin: Boolean) {
        trackAction(ACTION_LOGIN_SUBMIT) {
            // The login option is recorded before the submit counter.
            addParam(LOGIN_OPTIONS, getLoginOption(isAutoLogin))
            addParam(EVENT_LOGIN_SUBMIT, 1)
        }
    }

    override fun trackLoginSuccess() {
        trackAction(ACTION_LOGIN_SUCCESS) {
            addParam(EVENT_LOGIN_SUCCESS, 1)
        }
    }

    override fun trackAutoLoginSuccess() {
        // Shares the success action with trackLoginSuccess and is distinguished only by this extra
        // auto-login parameter.
        trackAction(ACTION_LOGIN_SUCCESS) {
            addParam(EVENT_LOGIN_SUCCESS, 1)
            addParam(LOGIN_AUTOLOGIN_SUCCESS, 1)
        }
    }

    override fun trackLoginError(errorCode: String?) {
        trackAction(ACTION_LOGIN_FAILURE) {
            addParam(EVENT_LOGIN_FAILURE, 1)
            // A null errorCode is interpolated as text, which gives "Login|null".
            addParam(LOGIN_ERROR_MESSAGE, "$PAGE_NAME|$errorCode")
        }
    }

    override fun trackLoginInteraction(componentName: LoginComponentName) {
        trackAction(ACTION_LOGIN_INTERACTED) {
            addParam(EVENT_LOGIN_INTERACTED, 1)
            // For example, passing Password records "Login|Password".
            addParam(LOGIN_INTERACTED_FIELD, "${PAGE_NAME}|${componentName.name}")
        }
    }

    /**
     * true maps to "on" and false maps to "off".
     */
    private fun getLoginOption(isAutoLogin: Boolean) = if (isAutoLogin) ON else OFF

    private companion object {
        const val PAGE_NAME = "Login"
        const val EVENT_LOGIN_FAILURE = "wh.event.loginfailure"
        const val EVENT_LOGIN_INTERACTED = "wh.event.logininteracted"
        const val EVENT_LOGIN_START = "wh.event.loginstart"
        const val EVENT_LOGIN_SUCCESS = "wh.event.loginsuccess"
        const val EVENT_LOGIN_SUBMIT = "wh.event.loginsubmit"

        const val LOGIN_AUTOLOGIN_SUCCESS = "wh.event.autologinsucess"
        const val LOGIN_ERROR_MESSAGE = "wh.errormessage"
        const val LOGIN_INTERACTED_FIELD = "wh.formfieldtracking"
        const val LOGIN_LAUNCH_LOCATION = "wh.loginlaunchlocation"
        const val LOGIN_OPTIONS = "wh.loginoptions"

        const val OFF = "off"
        const val ON = "on"

        const val ACTION_LOGIN_START = "login start"
        const val ACTION_LOGIN_SUCCESS = "login success"
        const val ACTION_LOGIN_SUBMIT = "login submit"
        const val ACTION_LOGIN_FAILURE = "login failure"
        const val ACTION_LOGIN_INTERACTED = "login Interacted"
    }
}
