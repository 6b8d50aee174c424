package unnamed

import com.tormebex.logger.app.AppLogger
import kotlin.jvm.JvmField
import logapi.LoggerApi
import logapi.NoOpLoggerApi

/*
* Holds the logger in use; it is a no-op logger until an AppLogger is set up. */
object LoggerHolder {
    @JvmField
    val instance = this

    var logger: LoggerApi = NoOpLoggerApi()

    /**
     * Later reads of logger return this AppLogger instead of the no-op default.
     */
    internal fun setupAppLogger(appLogger: AppLogger) {
        this.logger = appLogger
    }
}
