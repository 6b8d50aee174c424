/*
 * Reads and writes app settings in the default SharedPreferences, each under its own key from the
 * companion. Getters fall back to a default when nothing is stored, and setters write through
 * PreferenceWriter. resetToDefaults removes every listed key in one edit, after which each getter
 * returns its default again. The preferences instance and a JSON mapper are also exposed.
 */
package com.tormebex.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.preferences.AppSettings
import app.preferences.PreferenceWriter
import app.json.jsonMapper
import app.mapper.JsonMapper

/**
 * The app's settings and stored data (credentials, PIN), kept in the default shared preferences.
 */
class AndroidPreferences(context: Context) : AppSettings {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * This is the same instance the settings use, so entries written through it share storage with
     * them.
     */
    val sharedPreferences: SharedPreferences get() = preferences

    /** Turns the stored JSON entries (login credentials) into objects and back. */
    val mapper: JsonMapper = jsonMapper()

    override fun isHttpWarningEnabled() = preferences.getBoolean(HTTP_WARNING, false)
    override fun setHttpWarningEnabled(httpWarnings: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, HTTP_WARNING, httpWarnings)

    /**
     * An unset stack falls back to the default stack's key before lookup, so getForKey always
     * receives a key.
     */
    override fun getStack() = Stack.getForKey(preferences.getString(STACK, null) ?: Stack.DEFAULT.key)
    override fun setStack(stack: Stack) = PreferenceWriter.`_access$putString`(preferences, STACK, stack.key)

    /**
     * An unset cookie reads as an empty string rather than null.
     */
    override fun getCustomCookie() = preferences.getString(CUSTOM_COOKIE, null) ?: ""
    override fun setCustomCookie(cookie: String) = PreferenceWriter.`_access$putString`(preferences, CUSTOM_COOKIE, cookie)

    override fun isLeakCanaryEnabled() = preferences.getBoolean(LEAK_CANARY, false)
    override fun setLeakCanaryEnabled(isEnabled: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, LEAK_CANARY, isEnabled)

    /**
     * With nothing stored, the environment is production.
     */
    override fun getEnvironment() = Environment.getForKey(preferences.getString(ENVIRONMENT, null) ?: Environment.PRODUCTION.key)
    override fun setEnvironment(environment: Environment) = PreferenceWriter.`_access$putString`(preferences, ENVIRONMENT, environment.key)

    /**
     * Force update, geolocation, what's new and push messages default to enabled; HTTP warning,
     * leak canary, initial login and blacklist default to off.
     */
    override fun isForceUpdateEnabled() = preferences.getBoolean(FORCE_UPDATE, true)
    override fun setForceUpdateEnabled(isEnabled: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, FORCE_UPDATE, isEnabled)

    override fun isInitialLoginEnabled() = preferences.getBoolean(INITIAL_LOGIN, false)
    override fun setInitialLoginEnabled(isEnabled: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, INITIAL_LOGIN, isEnabled)

    override fun resetToDefaults() {
        // All removals go into one editor, which is written asynchronously with apply. Once the
        // keys are gone each getter returns its default; for example, getEnvironment then gives
        // production.
        preferences.edit().apply { KEYS.forEach { remove(it) } }.apply()
    }

    /**
     * An unset country list reads as an empty set.
     */
    override fun getGeolocationCountryList(): Set<String> = preferences.getStringSet(COUNTRY_LIST, null) ?: emptySet()
    override fun setGeolocationCountryList(countryList: Set<String>) = PreferenceWriter.`_access$putStringSet`(preferences, COUNTRY_LIST, countryList)

    /**
     * False when unset, so by default the country list is not read as a blacklist.
     */
    override fun isGeolocationStrategyBlacklist() = preferences.getBoolean(BLACKLIST, false)
    override fun setGeolocationStrategyBlacklist(blacklist: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, BLACKLIST, blacklist)

    override fun isGeolocationEnabled() = preferences.getBoolean(GEOLOCATION, true)
    override fun setGeolocationEnabled(isEnabled: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, GEOLOCATION, isEnabled)

    override fun isWhatsNewEnabled() = preferences.getBoolean(WHATS_NEW, true)
    override fun setWhatsNewEnabled(isEnabled: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, WHATS_NEW, isEnabled)

    override fun isPushMessagesEnabled() = preferences.getBoolean(PUSH_MESSAGES, true)
    override fun setPushMessagesEnabled(isEnabled: Boolean) = PreferenceWriter.`_access$putBoolean`(preferences, PUSH_MESSAGES, isEnabled)

    private companion object {
        const val HTTP_WARNING = "settings_http_warning"
        const val STACK = "settings_stack"
        const val CUSTOM_COOKIE = "settings_custom_cookie"
        const val LEAK_CANARY = "settings_leak_canary"
        const val ENVIRONMENT = "settings_environment"
        const val FORCE_UPDATE = "settings_force_update"
        const val INITIAL_LOGIN = "settings_initial_login"
        const val COUNTRY_LIST = "settings_geolocation_countries"
        const val BLACKLIST = "settings_geolocation_blacklist"
        const val GEOLOCATION = "settings_geolocation"
        const val WHATS_NEW = "settings_whats_new"
        const val PUSH_MESSAGES = "settings_push_messages"
        // resetToDefaults clears only the keys in this list, so a new setting left out of it
        // survives a reset.
        val KEYS = listOf(HTTP_WARNING, STACK, CUSTOM_COOKIE, LEAK_CANARY, ENVIRONMENT, FORCE_UPDATE,
            INITIAL_LOGIN, COUNTRY_LIST, BLACKLIST, GEOLOCATION, WHATS_NEW, PUSH_MESSAGES)
    }
}
