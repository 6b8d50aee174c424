/*
 * Handles the answers to a PIN setup prompt. The user can go to PIN setup, dismiss the prompt, or
 * dismiss it permanently. Dismissing saves the SaveUsername preference and closes the view.
 * doNotShowAgain first clears the repository's request flag and then dismisses the same way.
 */
package app.login3

import app.login4.LoginOptionHandler
import com.tormebex.login.domain.model.LoginOption
import pin3.PinSetupRequestRepository

internal class PinSetupPresenter2 internal constructor(
    internal val view: PinSetupNavigator,
    internal val pinSetupRequestRepository: PinSetupRequestRepository,
    internal val loginPreferenceSwitcher: LoginOptionHandler
) {

    fun startPinSetupFlow() {
        // Navigation to setup is started before this view is closed.
        view.goToPinSetup()
        view.close()
    }

    fun cancelPinSetupRequest() {
        loginPreferenceSwitcher.changeLoginPreferenceTo(LoginOption.SaveUsername())
        view.close()
    }

    fun doNotShowAgain() {
        pinSetupRequestRepository.setShouldRequestPinSetup(false)
        cancelPinSetupRequest()
    }
}
