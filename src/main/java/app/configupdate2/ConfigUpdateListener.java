/*
 * Callback receiving the ComponentConfiguration list for a listener passed to
 * ConfigurationUpdateApi.fetchConfig.
 */
package app.configupdate2;

import com.tormebex.nsdk.ota.configupdate.config.ComponentConfiguration;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConfigUpdateListener {
    void onUpdate(@NotNull List<ComponentConfiguration> componentConfiguration);
}
