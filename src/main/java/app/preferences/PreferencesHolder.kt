/*
 * Creates one shared AppSettings on the first init call and returns it afterwards, ignoring later
 * contexts; reading preferences before init throws.
 */
package app.preferences

import android.content.Context
import com.tormebex.preferences.AndroidPreferences

object PreferencesHolder {
    val preferences: AppSettings
        get() = instance

    private lateinit var instance: AppSettings

    fun init(context: Context): AppSettings {
        if (!this::instance.isInitialized) {
            instance = AndroidPreferences(context)
        }
        return instance
    }
}
