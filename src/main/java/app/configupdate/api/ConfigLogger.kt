/*
 * Sends OkHttp's HTTP log lines to the debug log under the CONFIG_UPDATE tag.
 */
package app.configupdate.api

import logging.Logger2
import okhttp3.logging.HttpLoggingInterceptor

internal object ConfigLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger2.d("CONFIG_UPDATE", message)
    }
}
