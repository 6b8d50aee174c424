/*
 * Hands out loggers from LoggerRegistry when enabled is true and from NoOpLoggerRegistry
 * otherwise. The check runs on every lookup, so toggling enabled affects later calls.
 */
package logging

import app.logging4.LoggerFactory
import app.logging4.LoggerRegistry
import app.logging4.NoOpLoggerRegistry
import com.tormebex.nsdk.logger.logger.Logger

object Logs {

  var enabled: Boolean = false

  val global: Logger
    get() = registry.rootLogger()

  fun <T> logger(clazz: Class<T>): Logger = registry.logger(clazz)

  fun logger(pkg: Package): Logger = registry.logger(pkg.name)

  internal val registry: LoggerFactory
    get() = if (enabled) LoggerRegistry else NoOpLoggerRegistry
}
