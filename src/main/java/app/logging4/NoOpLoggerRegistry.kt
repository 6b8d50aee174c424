package app.logging4

import com.tormebex.nsdk.logger.logger.Logger

/**
 * Hands out the disabled logger for every request, so nothing is logged while logging is off.
 */
internal object NoOpLoggerRegistry : LoggerFactory {

    override fun <T> logger(clazz: Class<T>): Logger = Logger.disabledLogger

    override fun rootLogger(): Logger = Logger.disabledLogger

    override fun logger(name: String): Logger = Logger.disabledLogger
}
