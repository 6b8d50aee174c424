/*
 * Fetches the remote force-update config, saves it to the config source, and tells the listener
 * whether the remote version is newer than the installed app version. All of this runs inside the
 * downloader's callback.
 */
package com.tormebex.nsdk.ota.forceupdate.checker

import com.tormebex.nsdk.ota.common.VersionParser
import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig
import com.tormebex.nsdk.ota.forceupdate.config.downloader.RemoteConfigDownloader
import com.tormebex.nsdk.ota.forceupdate.config.injector.ForceUpdateConfigInjector
import config.ConfigSource
import app.forceupdate.VersionCheckListener

class RemoteVersionChecker(
        private val remoteConfigDownloader: RemoteConfigDownloader,
        private val remoteConfigStore: ConfigSource
) {

    fun check(config: ForceUpdateConfig, callback: VersionCheckListener) {
        remoteConfigDownloader.fetchConfig(config) { remoteConfig ->
            remoteConfigStore.setRemoteConfig(remoteConfig)
            val installedVersion = VersionParser.parse(config.appVersion)
            val configVersion = VersionParser.parse(remoteConfig.version)

            val required = remoteConfig.isRequired
            // A non-null isRequired replaces the flag in the shared ForceUpdateConfigInjector
            // config, and null keeps the current value.
            if (required != null) {
                ForceUpdateConfigInjector.forceUpdateConfig =
                    ForceUpdateConfigInjector.forceUpdateConfig.copy(isRequired = required)
            }

            // The check is strictly greater, so equal versions report false.
            val isUpdateRequired = configVersion > installedVersion
            callback.onVersionCheckCompleted(isUpdateRequired)
        }
    }
}
