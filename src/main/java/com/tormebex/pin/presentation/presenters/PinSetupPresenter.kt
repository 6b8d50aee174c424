/*
 * Runs a two-step PIN setup: the first value passed to doPinSetup is kept in `pin`, and the next
 * one is compared with it. A matching second entry is stored through the repository, and the store
 * result picks the failure or settled path. Each step updates the view, reports to the tracker
 * and, where the flow ends, tells the listener. handleCta interprets the call-to-action press from
 * the message currently on screen: it cancels, restarts after a mismatch, or finishes after the
 * PIN is settled.
 */
package com.tormebex.pin.presentation.presenters

import pin.actions.CancelOption
import pin.actions.OkOption
import pin.actions.PinTracker
import pin.actions.TryAgainOption
import com.tormebex.pin.presentation.model.PinInputMessage
import com.tormebex.pin.presentation.model.PinInputMessage.PIN_ENTER
import com.tormebex.pin.presentation.model.PinInputMessage.PIN_NO_MATCH
import com.tormebex.pin.presentation.model.PinInputMessage.PIN_RE_ENTER
import com.tormebex.pin.presentation.model.PinInputMessage.PIN_SETTLED
import pinsetup.PinSetupListener
import pin3.PinLoginRepository
import views.PinSetupView

class PinSetupPresenter(
    private val view: PinSetupView,
    private val pinSetupListener: PinSetupListener,
    private val pinAnalytics: PinTracker,
    private val pinLoginRepository: PinLoginRepository
) {
    companion object {
        // Marks that the first PIN entry has not been captured yet
        private const val NO_PIN = "NO_PIN"
    }

    /**
     * Holds the first entry between two doPinSetup calls; the NO_PIN marker means the next call is
     * treated as a first entry.
     */
    var pin: String = NO_PIN

    fun startPresenting() {
        view.setupViews()
        pinAnalytics.trackPinSetupOpened()
    }

    fun handleCta(currentPinInputMessage: PinInputMessage) {
        when (currentPinInputMessage) {
            // Pressing the CTA while either entry prompt is shown cancels the whole flow, and the
            // message name is the tracked event.
            PIN_RE_ENTER, PIN_ENTER -> cancelSetupFlow(currentPinInputMessage.name)
            PIN_NO_MATCH -> {
                val eventName = currentPinInputMessage.name
                // The reset must happen before showEnterPin so the next doPinSetup call captures a
                // new first entry instead of comparing against the old one.
                resetPin()
                view.showEnterPin()
                pinAnalytics.trackPinSetupInteraction(eventName, TryAgainOption.instance)
            }
            PIN_SETTLED -> {
                val eventName = currentPinInputMessage.name
                pinSetupListener.onDone()
                pinAnalytics.trackPinSetupInteraction(eventName, OkOption.instance)
            }
            else -> cancelSetupFlow(currentPinInputMessage.name)
        }
    }

    /**
     * For example, "1234" then "1234" stores the PIN, while "1234" then "5678" shows the mismatch
     * and leaves "1234" in `pin`.
     */
    fun doPinSetup(pinValue: String) {
        when {
            pin == NO_PIN -> {
                pin = pinValue
                view.showReenterPin()
                pinAnalytics.trackPinEnteredOnSetup()
            }
            pin == pinValue -> {
                // Only a second entry equal to the first reaches the repository; the stored result
                // is folded into a failure branch and a settled branch.
                pinLoginRepository.storePin(pinValue)
                    .fold(
                        {
                            view.showFailureSettingUpPin()
                            pinSetupListener.onFailure()
                        },
                        {
                            view.showPinSettled()
                            pinAnalytics.trackPinConfirmedOnSetup()
                            pinSetupListener.onSuccess()
                        }
                    )
            }
            else -> {
                // `pin` is left unchanged here, so a later entry is compared with the same first
                // entry until handleCta(PIN_NO_MATCH) resets it.
                view.showPinDoesNotMatch()
                pinAnalytics.trackPinSetupError(PIN_NO_MATCH.name)
            }
        }
    }

    private fun resetPin() {
        pin = NO_PIN
    }

    /**
     * The tracked event carries the name of the message that was shown when the user cancelled.
     */
    fun cancelSetupFlow(currentMessage: String) {
        pinSetupListener.onCancelled()
        pinAnalytics.trackPinSetupInteraction(currentMessage, CancelOption.instance)
    }
}
