/*
 * Provides one shared OkHttp client, created lazily on first access and then reused by every
 * caller.
 */
package com.tormebex.nsdk.ota.configupdate.network

import app.configupdate.api.ConfigLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

internal object HttpNetworkClient {
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor(ConfigLogger).apply {
                // BASIC level logs only request and response lines, not headers or bodies, through
                // ConfigLogger.
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .connectTimeout(1500, TimeUnit.MILLISECONDS)
            .build()
    }
}
