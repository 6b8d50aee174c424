package logapi

import app.logging.Logger2

/**
 * The app logger's interface: a [Logger2] that can also log an error with its throwable.
 */
interface LoggerApi : Logger2 {

    fun e(tag: String, message: String, throwable: Throwable)
}
