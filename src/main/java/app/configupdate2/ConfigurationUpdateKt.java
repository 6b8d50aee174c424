/*
 * Static entry point for the configuration-update feature. configurationUpdate prepares
 * SharedPreferencesHolder with the given Context, keeps the supplied ConfigurationUpdateConfig in
 * a process-wide static field and returns the ConfigurationUpdateApi held by
 * ConfigurationUpdateInjector. getConfigurationUpdateConfig reads that field back, so
 * configurationUpdate must run before anything calls it.
 */
package app.configupdate2;

import android.content.Context;

import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig;
import com.tormebex.nsdk.ota.configupdate.update.injector.ConfigurationUpdateInjector;
import di.SharedPreferencesHolder;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ConfigurationUpdateKt {

    public static ConfigurationUpdateConfig configuration;

    @JvmStatic
    @NotNull
    public static final ConfigurationUpdateApi configurationUpdate(@NotNull Context context, @NotNull ConfigurationUpdateConfig configurationUpdateConfig) {

        SharedPreferencesHolder.INSTANCE.init(context);
        // The config is stored before the injector is queried, so code reached from
        // getConfigurationUpdate already finds it set; a second call replaces the earlier config.
        configuration = configurationUpdateConfig;
        return ConfigurationUpdateInjector.INSTANCE.getConfigurationUpdate();
    }

    @NotNull
    public static final ConfigurationUpdateConfig getConfigurationUpdateConfig() {
        ConfigurationUpdateConfig configurationUpdateConfig = configuration;
        if (configurationUpdateConfig != null) {
            return configurationUpdateConfig;
        } else {
            // Reached while the public field is still null, meaning configurationUpdate has not
            // run and nothing has written the field directly.
            throw new IllegalStateException("ConfigurationUpdateConfig is not initialized");
        }
    }
}
