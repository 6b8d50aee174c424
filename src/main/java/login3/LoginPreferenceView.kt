package login3

/**
 * What LoginPreferencePresenter shows while the login preference changes: the options, and the
 * dialogs that confirm a change or ask for the credentials it needs.
 */
interface LoginPreferenceView {
    fun checkPreference(index: Int, preference: Int)
    fun hidePreferences(preferenceIndexes: List<Int>)
    fun initializePreferences(loginPreferences: List<Int>)
    fun showConfirmationDialog(dialogTitle: Int, dialogBody: Int, loginPreference: Int)
    fun showPinSetupFlow()
    fun showReEnterCredentialsDialog(newLoginPreference: Int)
    fun showReEnterPasswordDialog(newLoginPreference: Int)
    fun showReEnterUsernameDialog()
}
