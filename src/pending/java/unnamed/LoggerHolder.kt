package unnamed

import com.tormebex.logger.app.AppLogger
import kotlin.jvm.JvmField
import n8.LoggerApi
import n8.NoOpLoggerApi

/*
* Holds the logger in use; it is a no-op logger until an AppLogger is set up. */
object LoggerHolder {
    @JvmField
    var appLogger: LoggerApi = NoOpLoggerApi()

    /**
     * Later reads of appLogger return this AppLogger instead of the no-op default.
     */
    internal fun setupAppLogger(appLogger: AppLogger) {
        this.appLogger = appLogger
    }
}
