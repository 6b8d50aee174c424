/*
 * Fetches force-update settings from a Contentstack content type and hands them on as a
 * RemoteConfig. fetchConfig builds a stack with getStack, queries the content type, and on
 * completion reads the first entry's object under the app alias, binding it through Gson. When
 * contentstackConfig is null, no query runs and the callback is not invoked.
 */
package com.tormebex.nsdk.ota.forceupdate.config.downloader

import android.content.Context
import android.text.TextUtils
import com.contentstack.sdk.Config
import com.contentstack.sdk.ResponseType
import com.google.gson.Gson
import com.tormebex.nsdk.ota.forceupdate.config.ContentstackBasedRemoteConfig
import com.tormebex.nsdk.ota.forceupdate.config.ContentstackConfig
import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig
import com.tormebex.nsdk.ota.forceupdate.config.RemoteConfig
import com.contentstack.sdk.Contentstack
import com.contentstack.sdk.Error
import com.contentstack.sdk.QueryResult
import com.contentstack.sdk.QueryResultsCallBack
import com.contentstack.sdk.Stack

internal class ContentstackConfigDownloader(
    private val context: Context,
    private val gson: Gson
) : RemoteConfigDownloader {
    /**
     * getStack runs before the query, so a missing credential throws on the caller's thread
     * instead of reaching the callback.
     */
    override fun fetchConfig(config: ForceUpdateConfig, callback: (RemoteConfig) -> Unit) {
        config.contentstackConfig?.let {
            val stack = getStack(it)
            val query = stack.contentType(config.contentstackConfig!!.contentType).query()
            query.find(object : QueryResultsCallBack() {
                override fun onCompletion(
                    responseType: ResponseType?,
                    queryresult: QueryResult?,
                    error: Error?
                ) {
                    // Only the first entry is read; an error, no entries or no object under the
                    // alias give RemoteConfig.EMPTY, as the JSON downloader's failures do.
                    queryresult?.resultObjects?.firstOrNull()?.let { entry ->
                        // null when the alias is missing or does not hold a JSON object
                        val remoteConfig = entry.getJSONObject(it.appAlias)
                        remoteConfig?.let {
                            // The JSON object is turned back into a string so Gson can bind it to
                            // ContentstackBasedRemoteConfig, and toRemoteConfig then gives the
                            // same RemoteConfig type the JSON downloader returns.
                            val configData = gson.fromJson(remoteConfig.toString(), ContentstackBasedRemoteConfig::class.java)
                            callback(configData.toRemoteConfig())
                        }
                    } ?: callback(RemoteConfig.EMPTY)
                }
            })
        }
    }

    private fun getStack(config: ContentstackConfig): Stack {
        // The region is EU for every stack, whatever the passed config holds.
        val region = Config.ContentstackRegion.EU
        val context: Context? = context
        val apiKey = config.apiKey
        val accessToken = config.deliveryToken
        val environment = config.environmentName
        if (context == null) {
            throw Exception("Context can not be null.")
        }
        // TextUtils.isEmpty rejects an empty string as well as null, and the first failing check
        // throws a plain Exception.
        if (TextUtils.isEmpty(apiKey)) {
            throw Exception("Stack api key can not be null.")
        }
        if (TextUtils.isEmpty(accessToken)) {
            throw Exception("Access token can not be null.")
        }
        if (TextUtils.isEmpty(environment)) {
            throw Exception("Environment can not be null.")
        }

        val contentstackRegionConfig = Config()
        contentstackRegionConfig.setRegion(region)
        return Contentstack.stack(
            context,
            apiKey,
            accessToken,
            environment,
            contentstackRegionConfig
        )
    }
}
