package com.tormebex.web.view

import app.preferences.AppSettings
import app.preferences.PreferencesHolder

/**
 * Callback function that provides a function to access current app's preferences.
 */
class PreferencesProvider : () -> AppSettings {

    /**
     * Reads PreferencesHolder on each call, so callers get current settings.
     */
    override fun invoke(): AppSettings {
        return PreferencesHolder.preferences
    }

    companion object {
        val instance = PreferencesProvider()
    }
}
