/*
 * Finishes a login preference switch once the user answers a dialog. It keeps preference, which is
 * restored on decline, and selectedPreference, which is applied on confirm.
 */
package login3

import app.login4.LoginOptionHandler
import com.tormebex.login.domain.model.LoginOption
import preference.LoginPreferenceRepository

class LoginPreferenceSwitchPresenter(
    private val preference: Int,
    private val selectedPreference: Int,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val loginPreferenceSwitcher: LoginOptionHandler,
    private val loginPreferenceSwitcherView: LoginPreferenceSwitchView) {

    fun onConfirmed(username: String?) {
        when (selectedPreference) {
            // For 3 the stored value becomes preference, not selectedPreference, before the PIN
            // setup screen opens.
            3 -> {
                loginPreferenceRepository.store(preference)
                loginPreferenceSwitcherView.showPinSetupScreen()
            }
            else -> {
                // 0 maps to AutoLogin and 2 to SaveNothing; any other value, 1 included, keeps the
                // username, which may be null.
                val option = when (selectedPreference) {
                    0 -> LoginOption.AutoLogin(username)
                    2 -> LoginOption.SaveNothing
                    else -> LoginOption.SaveUsername(username)
                }
                loginPreferenceSwitcher.changeLoginPreferenceTo(option)
                loginPreferenceSwitcherView.showLoginPreferenceSelected(selectedPreference)
            }
        }
    }

    fun onDeclined() {
        // Stores preference back and selects it again in the view.
        loginPreferenceRepository.store(preference)
        loginPreferenceSwitcherView.showLoginPreferenceSelected(preference)
    }

}
