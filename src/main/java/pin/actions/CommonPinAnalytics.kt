/*
 * Each tracking method turns into one application event: an action name plus one parameter. That
 * parameter is either the general-interaction key or the error-message key. Its value starts with
 * the page name, PIN Setup or PIN Login, and adds any detail after pipe separators. Opened,
 * entered, confirmed, interaction and success steps go under the interaction key. Errors,
 * verification failures and exceeded attempts go under the error key.
 */
package pin.actions

import account.analytics.AccountPinAnalytics
import tracking.EventTracker

/**
 * The PIN setup and PIN login screens' events and the PIN login's outcome, sent to the event
 * tracker at APPLICATION level.
 */
class CommonPinAnalytics(private val eventTracker: EventTracker) : PinTracker, AccountPinAnalytics {

    override fun trackPinSetupOpened() {
        trackAction(ACTION_SETUP_OPENED, GENERAL_INTERACTION, PAGE_SETUP)
    }

    override fun trackPinEnteredOnSetup() {
        trackAction(ACTION_SETUP_ENTERED, GENERAL_INTERACTION, "$PAGE_SETUP|PIN entered")
    }

    override fun trackPinConfirmedOnSetup() {
        trackAction(ACTION_SETUP_CONFIRMED, GENERAL_INTERACTION, "$PAGE_SETUP|PIN confirmed")
    }

    /**
     * The caller's error text is appended to the value exactly as given.
     */
    override fun trackPinSetupError(error: String) {
        trackAction(ACTION_SETUP_ERROR, ERROR_MESSAGE, "$PAGE_SETUP|$error")
    }

    override fun trackPinSetupInteraction(screenName: String, option: PinOption) {
        // For example, Cancel on the re-enter message is sent as "PIN Setup|PIN_RE_ENTER|Cancel".
        trackAction(ACTION_SETUP_INTERACTION, GENERAL_INTERACTION, "$PAGE_SETUP|$screenName|${option.name}")
    }

    /**
     * Uses the same format as the setup interaction, but under the PIN Login page and action.
     */
    override fun trackPinInteraction(screenName: String, option: PinOption) {
        trackAction(ACTION_LOGIN_INTERACTION, GENERAL_INTERACTION, "$PAGE_LOGIN|$screenName|${option.name}")
    }

    /**
     * The reason is appended to the value exactly as given.
     */
    override fun trackPinVerificationAttemptFailure(reason: String) {
        trackAction(ACTION_VERIFICATION_FAILURE, ERROR_MESSAGE, "$PAGE_LOGIN|$reason")
    }

    /**
     * Takes no detail from the caller, so the value is always the fixed text.
     */
    override fun trackPinAttemptsExceeded() {
        trackAction(ACTION_ATTEMPTS_EXCEEDED, ERROR_MESSAGE, "$PAGE_LOGIN|attempts exceeded")
    }

    override fun trackPinLoginError(errorCode: String) {
        trackAction(ACTION_LOGIN_FAILURE, ERROR_MESSAGE, "$PAGE_LOGIN|$errorCode")
    }

    override fun trackPinLoginSuccess() {
        trackAction(ACTION_LOGIN_SUCCESS, GENERAL_INTERACTION, PAGE_LOGIN)
    }

    /**
     * Sends the action at application level with exactly one parameter. For example,
     * trackPinLoginError("500") sends the action "PIN login failure" with wh.errormessage set to
     * "PIN Login|500".
     */
    private fun trackAction(action: String, param: String, value: String) {
        eventTracker.trackApplicationEvent(action) { addParam(param, value) }
    }

    /**
     * The PAGE names start every parameter value, the two wh. constants are the parameter keys,
     * and the ACTION constants are the event names.
     */
    private companion object {
        const val PAGE_SETUP = "PIN Setup"
        const val PAGE_LOGIN = "PIN Login"
        const val GENERAL_INTERACTION = "wh.generalinteraction"
        const val ERROR_MESSAGE = "wh.errormessage"

        const val ACTION_SETUP_OPENED = "PIN Setup opened"
        const val ACTION_SETUP_ENTERED = "PIN Setup entered"
        const val ACTION_SETUP_CONFIRMED = "PIN Setup confirmed"
        const val ACTION_SETUP_ERROR = "PIN Setup error"
        const val ACTION_SETUP_INTERACTION = "PIN Setup interacted"
        const val ACTION_LOGIN_INTERACTION = "PIN Login interacted"
        const val ACTION_VERIFICATION_FAILURE = "PIN verification failure"
        const val ACTION_ATTEMPTS_EXCEEDED = "PIN attempts exceeded"
        const val ACTION_LOGIN_FAILURE = "PIN login failure"
        const val ACTION_LOGIN_SUCCESS = "PIN login success"
    }
}
