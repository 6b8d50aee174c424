/*
 * Receives OkHttp logging-interceptor output and forwards each message to Logger2 at debug level
 * under the FORCE_UPDATE tag.
 */
package app.forceupdate2

import config.AppConfig
import okhttp3.logging.HttpLoggingInterceptor
import logging.Logger2

internal object ForceUpdateHttpLogger : HttpLoggingInterceptor.Logger {

  override fun log(message: String) {

    AppConfig.value.let { Logger2.instance.d(LOGGER_TAG, message) }

  }

  private val LOGGER_TAG = "FORCE_UPDATE"

}
