/*
 * Decorates another LoginOptionHandler with PIN handling. PinLogin stores preference code 3 and
 * turns off PIN setup requests. Every other option goes to the delegate, and afterwards the PIN
 * attempt counter is reset and the stored PIN is cleared, so leaving PIN login discards its state.
 */
package app.login4

import com.tormebex.login.domain.model.LoginOption
import preference.LoginPreferenceRepository
import pin3.PinAttemptsCounterRepository
import pin3.PinLoginRepository
import pin3.PinSetupRequestRepository

class PinAwareLoginPreferenceChanger(private val loginPreferenceSwitcherDelegate: LoginOptionHandler,
                                     private val pinLoginRepository: PinLoginRepository,
                                     private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
                                     private val pinSetupRequestRepository: PinSetupRequestRepository,
                                     private val pinAttemptsCounterRepository: PinAttemptsCounterRepository) : LoginOptionHandler {

    override fun changeLoginPreferenceTo(loginOption: LoginOption) {
        // PinLogin never reaches the delegate, so stored credentials stay untouched.
        if(loginOption is LoginOption.PinLogin) {
            loginPreferenceRepository.store(3)
            pinSetupRequestRepository.setShouldRequestPinSetup(false)
        } else {
            // The delegate runs before the PIN state is cleared.
            loginPreferenceSwitcherDelegate.changeLoginPreferenceTo(loginOption)
            pinAttemptsCounterRepository.resetPinLoginAttemptsCounter()
            pinLoginRepository.clearPin()
        }
    }


}
