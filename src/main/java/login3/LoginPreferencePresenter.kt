/*
 * Presents the list of login preferences, marks the stored one, hides the unsupported ones and
 * decides what a change of preference needs. A change either stores the new value at once or hands
 * off to a view dialog or the PIN setup flow, depending on both the stored and the requested
 * values. The view refers to each preference by its position in loginPreferences.
 */
package login3

import com.tormebex.login.domain.checker.LoginPreferenceSupportedChecker
import preference.LoginPreferenceRepository
import who.whsportsbookitaly.R

public class LoginPreferencePresenter internal constructor(
        private val loginPreferenceView: LoginPreferenceView,
        private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
        private val loginPreferenceSupportedChecker: LoginPreferenceSupportedChecker,
        private val loginPreferences: List<Int>
) {

    /**
     * Read from the repository on every access; it is not cached.
     */
    val currentLoginPreference: Int get() = loginPreferenceRepository.retrieveOrDefault()

    public fun checkCurrentPreference() {
        checkPreference(currentLoginPreference)
    }

    public fun checkPreference(preference: Int) {
        // The view gets both the list position and the value; a value that is not in the list
        // gives position -1.
        loginPreferenceView.checkPreference(loginPreferences.indexOf(preference), preference)
    }

    fun onLoginPreferenceChanged(newPreference: Int) {

        // Read once, so every branch below compares against the same stored value.
        val currentLoginPreference = currentLoginPreference

        if (newPreference == currentLoginPreference) {
            return
        }

        // Only a switch to 0 from a value other than 1 or 2 stores here; every other case leaves
        // storing to the dialog or flow it shows, and values outside 0 to 3 do nothing.
        when (newPreference) {
            0 -> when (currentLoginPreference) {
                1 -> loginPreferenceView.showReEnterPasswordDialog(newPreference)
                2 -> loginPreferenceView.showReEnterCredentialsDialog(newPreference)
                else -> {
                    loginPreferenceRepository.store(newPreference)
                    checkPreference(newPreference)
                }
            }
            1 -> when (currentLoginPreference) {
                2 -> loginPreferenceView.showReEnterUsernameDialog()
                else -> loginPreferenceView.showConfirmationDialog(R.string.account_dialog_title_erasePassword, R.string.account_dialog_details_erasePassword, newPreference)
            }
            2 -> loginPreferenceView.showConfirmationDialog(R.string.account_dialog_title_eraseLoginDetails, R.string.account_dialog_details_eraseLoginDetails, newPreference)
            3 -> {
                when (currentLoginPreference) {
                    1 -> loginPreferenceView.showReEnterPasswordDialog(newPreference)
                    2 -> loginPreferenceView.showReEnterCredentialsDialog(newPreference)
                    else -> loginPreferenceView.showPinSetupFlow()
                }
            }
        }
    }

    fun startPresenting() {
        loginPreferenceView.initializePreferences(loginPreferences)

        // Positions come from indexOf, so with [0, 1, 2, 3] and 3 unsupported the view hides [3].
        val indexOfPrefsToHide = loginPreferences
                .filterNot { loginPreferenceSupportedChecker.isSupported(it) }
                .map { loginPreferences.indexOf(it) }
        if (indexOfPrefsToHide.isNotEmpty()) loginPreferenceView.hidePreferences(indexOfPrefsToHide)
    }

}
