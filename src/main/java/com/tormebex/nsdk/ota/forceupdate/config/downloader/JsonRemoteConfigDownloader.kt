/*
 * Fetches force-update settings through ForceUpdateApi, keyed by app name, app version and locale.
 * Both Retrofit outcomes answer the callback, with the served RemoteConfig or RemoteConfig.EMPTY,
 * and the private Response extensions decide whether a reply is usable.
 */
package com.tormebex.nsdk.ota.forceupdate.config.downloader

import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig
import com.tormebex.nsdk.ota.forceupdate.config.RemoteConfig
import app.forceupdate2.ForceUpdateApi
import logging.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

internal class JsonRemoteConfigDownloader constructor(private val forceUpdateApi: ForceUpdateApi) :
    RemoteConfigDownloader {
    override fun fetchConfig(config: ForceUpdateConfig, callback: (RemoteConfig) -> Unit) {
        // The locale is sent as a lowercased language tag, so Locale.US gives "en-US" and then
        // "en-us".
        forceUpdateApi.getForceUpdateConfig(
            config.appName,
            config.appVersion,
            config.configLocale.toLanguageTag().lowercase(Locale.getDefault())
        )
            .enqueue(object : Callback<RemoteConfig> {
                override fun onFailure(call: Call<RemoteConfig>, error: Throwable) {
                    Logger2.e("FORCE_UPDATE", "Exception occurred during fetching remote config", error)
                    callback(RemoteConfig.EMPTY)
                }

                override fun onResponse(
                    call: Call<RemoteConfig>,
                    response: Response<RemoteConfig>
                ) {
                    callback(
                        response.getRemoteConfig()
                    )
                }

            })
    }

    /**
     * A body counts only when both version and downloadUrl are present, and no other field is
     * checked.
     */
    private fun Response<RemoteConfig>.getHasValidBody(): Boolean {
        return this.body()?.version != null && this.body()?.downloadUrl != null
    }

    private fun Response<RemoteConfig>.getRemoteConfig(): RemoteConfig {
        // A non-2xx reply and a body that fails getHasValidBody both become RemoteConfig.EMPTY.
        return if (this.isSuccessful && getHasValidBody())
            this.body() ?: RemoteConfig.EMPTY
        else
            RemoteConfig.EMPTY
    }
}
