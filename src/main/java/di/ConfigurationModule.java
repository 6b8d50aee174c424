/*
 * Builds a fresh OtaConfigStore on each call, backed by the key-value store that PreferencesModule
 * supplies, reached through shared singleton instances.
 */
package di;

import ota.config.ComponentConfigRepository;
import ota.config.OtaConfigStore;

import org.jetbrains.annotations.NotNull;

public final class ConfigurationModule {
    public static final ConfigurationModule instance = new ConfigurationModule();

    @NotNull
    public final ComponentConfigRepository configurationRepository () {
        return new OtaConfigStore(PreferencesModule.instance.preferences());
    }
}
