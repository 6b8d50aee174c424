package di;

import prefs.KeyValueStore;
import prefs.SharedPreferencesKeyValueStore;

import org.jetbrains.annotations.NotNull;

public final class PreferencesModule {
    public static final PreferencesModule instance = new PreferencesModule();

    /**
     * Returns a new wrapper on each call, all over the one holder's preferences.
     */
    @NotNull
    public final KeyValueStore preferences () {
        return new SharedPreferencesKeyValueStore(SharedPreferencesHolder.instance.getSharedPreferences());
    }
}
