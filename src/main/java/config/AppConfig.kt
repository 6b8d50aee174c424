package config

import com.tormebex.nsdk.logger.severity.LogSeverity

/**
 * The force-update SDK's logging settings, read before it logs (also imported as appconfig. and
 * app.config.AppConfig).
 */
object AppConfig {
    /** The lowest severity the SDK logs at. */
    val logLevel: LogSeverity = LogSeverity.VERBOSE

    /** The settings as one value. */
    val value: AppConfig
        get() = this

    /** Read by Java callers to load the settings before they log. */
    const val initToken = 0
}
