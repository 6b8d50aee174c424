package com.tormebex.nsdk.ota.forceupdate.config.downloader

import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig
import com.tormebex.nsdk.ota.forceupdate.config.RemoteConfig

/**
 * Fetches the remote version configuration for the app.
 */
interface RemoteConfigDownloader {
    fun fetchConfig(config: ForceUpdateConfig, callback: (RemoteConfig) -> Unit)
}
