package sdk

import com.tormebex.nsdk.logger.logger.Logger
import logging.Logs

/**
 * The licences screens' logger, read on every use so that it follows Logs.enabled.
 */
object AttributionSdk {
    val logger: Logger
        get() = Logs.logger(AttributionSdk::class.java)
}
