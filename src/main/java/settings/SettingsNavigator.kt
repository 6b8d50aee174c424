package settings

/**
 * Opens the settings screen where the user allows the app to install the update (also imported as
 * navigation.SettingsNavigator).
 */
interface SettingsNavigator {
    fun showSettings()
}
