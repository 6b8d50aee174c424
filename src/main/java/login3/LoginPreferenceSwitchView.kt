package login3

/**
 * Shows the outcome of a confirmed or declined login-preference switch.
 */
interface LoginPreferenceSwitchView {
    fun showLoginPreferenceSelected(loginPreference: Int)
    fun showPinSetupScreen()
}
