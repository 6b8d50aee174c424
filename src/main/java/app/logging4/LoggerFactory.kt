package app.logging4

import com.tormebex.nsdk.logger.logger.Logger

/**
 * Gives the logger of a class, of a dotted name, or the root logger.
 */
interface LoggerFactory {

    fun <T> logger(clazz: Class<T>): Logger

    fun rootLogger(): Logger

    fun logger(name: String): Logger
}
