/*
 * Drives a PIN entry screen by keeping the current PinState and mapping verification results and
 * external state changes onto view calls. Each flow reports to the tracker with pinState.name.
 * Where the state changes first, as in showPinRetry, the new name is reported. processPinInput
 * leaves the retry state on any non-empty input, then verifies only input that the validator
 * accepts.
 */
package pin

import com.tormebex.pin.presentation.model.PinState
import app.pin2.PinLoginVerifier
import pin.actions.ForgotLoginOption
import pin.actions.KeyPadOption
import pin.actions.PinTracker
import pin.actions.UsernamePasswordOption
import verification.PinVerifierView as PinView
import pinverification.PinVerificationResult
import service.LoginCheck
import validation.Validator

class PinPresenter(
    private val view: PinView, private val pinVerifier: PinLoginVerifier,
    private val pinValueValidator: Validator<String>,
    private val maxPinVerificationsReachedCheck: LoginCheck,
    private val pinAnalytics: PinTracker
) {

    /**
     * This is a public var, so assigning it directly changes what analytics report without
     * updating the view.
     */
    var pinState: PinState = PinState.PIN_ENTER

    fun setIncorrectPin() {
        pinState = PinState.PIN_INCORRECT
        view.showPinIncorrect()
    }

    fun askForAccountRecovery() {
        view.showAccountRecoveryQuestion()
        // The state name reported is whatever state the screen is in when recovery is requested.
        pinAnalytics.trackPinInteraction(pinState.name, ForgotLoginOption.instance)
    }

    fun askForManualLogin() {
        view.showManualLoginQuestion()
        pinAnalytics.trackPinInteraction(pinState.name, UsernamePasswordOption.instance)
    }

    fun showPinRetry(hasErrorWithShake: Boolean) {
        pinState = PinState.PIN_RETRY
        if (hasErrorWithShake) {
            view.showPinRetryWithShake()
        } else {
            view.showPinRetry()
        }
        // This runs after pinState is set, so the failure is always reported as "PIN_RETRY",
        // whether it comes from a verifier result or from updatePinState.
        pinAnalytics.trackPinVerificationAttemptFailure(pinState.name)
    }

    fun onPinInputTriggered() {
        pinAnalytics.trackPinInteraction(pinState.name, KeyPadOption.instance)
    }

    fun processPinInput(input: String) {
        // An empty input, such as after clearing the field, keeps the retry message on screen. The
        // first typed character clears it and returns to PIN_ENTER.
        if (pinState == PinState.PIN_RETRY && input.isNotEmpty()) {
            view.clearMessage()
            pinState = PinState.PIN_ENTER
        }

        // Input that fails validation is dropped without verification or any view change.
        if (pinValueValidator.validate(input)) {
            when (pinVerifier.attemptPinVerification(input)) {

                is PinVerificationResult.PinVerified -> view.showPinVerified()

                is PinVerificationResult.PinRetryRequired -> showPinRetry(true)

                is PinVerificationResult.PinAttemptsExceeded -> {
                    setIncorrectPin()
                    // Exceeded attempts show the same incorrect-PIN view as a plain wrong PIN and
                    // are told apart only by this extra tracking call.
                    pinAnalytics.trackPinAttemptsExceeded()
                }

                is PinVerificationResult.PinIncorrect -> setIncorrectPin()
            }
        }
    }

    fun triggerManualLoginWhenMaxPinAttemptsHasBeenReached() {
        // The manual login is triggered only when the check passes. Otherwise nothing happens.
        if (maxPinVerificationsReachedCheck.isValid()) {
            view.triggerManualLogin()
        }
    }

    fun updatePinState(newState: PinState) {
        // States not listed fall through to the else branch and leave pinState and the view
        // unchanged.
        when (newState) {

            PinState.PIN_ENTER -> {
                pinState = PinState.PIN_ENTER
                view.showPinEnter()
            }

            PinState.PIN_RETRY -> showPinRetry(false)

            PinState.PIN_INCORRECT -> setIncorrectPin()

            PinState.IN_PROGRESS -> {
                pinState = PinState.IN_PROGRESS
                view.showProgress()
            }

            PinState.FAILED -> {
                pinState = PinState.FAILED
                view.showFailure()
            }

            PinState.SUCCESS -> {
                pinState = PinState.SUCCESS
                view.showSuccess()
            }

            else -> Unit
        }
    }

}
