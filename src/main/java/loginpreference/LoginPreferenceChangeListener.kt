package loginpreference

/**
 * Told the login preference (0 auto login, 1 remember username, 2 nothing, 3 PIN) the user ended
 * up with.
 */
interface LoginPreferenceChangeListener {
    fun onPreferenceChangedTo(newLoginPreference: Int)
}
