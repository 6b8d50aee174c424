/*
 * Static helpers that each write one value through its own SharedPreferences editor and commit it
 * with apply(), which updates the in-memory values at once and persists to disk asynchronously.
 */
package app.preferences;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceWriter {

    public static final void _access$putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static final void _access$putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static final void _access$putStringSet(SharedPreferences preferences, String key, Set values) {
        preferences.edit().putStringSet(key, values).apply();
    }

}
