/*
 * Supplies a new SharedPreferencesStore on each call, wrapping the SharedPreferences held by the
 * SharedPreferencesHolder singleton, accessed through one shared module instance.
 */
package di;

import app.preferences2.KeyValueStore;
import app.preferences2.SharedPreferencesStore;

import org.jetbrains.annotations.NotNull;

public final class PreferencesModule {
    public static final PreferencesModule instance = new PreferencesModule();

    @NotNull
    public final KeyValueStore preferences () {
        return new SharedPreferencesStore(SharedPreferencesHolder.INSTANCE.getSharedPreferences());
    }
}
