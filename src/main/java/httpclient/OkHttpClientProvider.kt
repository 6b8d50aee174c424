package httpclient

import okhttp3.OkHttpClient

private val sharedOkHttpClient: OkHttpClient by lazy { OkHttpClient() }

/** The one OkHttpClient the app's own requests share (its connection pool and dispatcher). */
fun okHttpClient(): OkHttpClient = sharedOkHttpClient
