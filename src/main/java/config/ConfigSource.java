package config;

import com.tormebex.nsdk.ota.forceupdate.config.RemoteConfig;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the remote configuration of the last version check (also imported as qd.ConfigSource).
 */
public interface ConfigSource {
    @NotNull
    RemoteConfig getRemoteConfig();

    void setRemoteConfig(@NotNull RemoteConfig remoteConfig);
}
