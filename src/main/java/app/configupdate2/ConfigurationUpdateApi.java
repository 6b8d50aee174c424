/*
 * Contract for fetching component configurations through a listener and reading one config string
 * by name.
 */
package app.configupdate2;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationUpdateApi {
    void fetchConfig(@NotNull ConfigUpdateListener listener);

    @NotNull
    String getConfig(@NotNull String name);
}
