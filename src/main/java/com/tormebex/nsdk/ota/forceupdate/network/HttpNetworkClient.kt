/*
 * Shares one lazily built OkHttpClient for force-update requests. The client logs through
 * ForceUpdateHttpLogger and uses a short connect timeout.
 */
package com.tormebex.nsdk.ota.forceupdate.network

import app.forceupdate2.ForceUpdateHttpLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * HttpNetworkClient which is responsible for creating a new instance of OkHttpClient class.
 */
object HttpNetworkClient {

    /**
     * The rename keeps the property's generated getter from clashing on the JVM with the explicit
     * getHttpClient method.
     */
    @get:JvmName("lazyHttpClient")
    private val httpClient: OkHttpClient by lazy(LazyThreadSafetyMode.NONE) {
        val builder = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor(ForceUpdateHttpLogger)
        // BASIC logs only request and response lines, not headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(interceptor)
        // Only the connect timeout is changed; read and write timeouts stay at OkHttp's defaults.
        builder.connectTimeout(CONNECTION_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        builder.build()
    }

    fun getHttpClient(): OkHttpClient {
        return httpClient
    }

    /**
     * 1500 ms means a connection must be set up within 1.5 seconds.
     */
    private const val CONNECTION_TIMEOUT_MS = 1500L
}
