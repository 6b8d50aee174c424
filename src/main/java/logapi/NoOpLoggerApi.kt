package logapi

/**
 * Discards every message; the logger in use until the app logger is set up.
 */
class NoOpLoggerApi : LoggerApi {

    override fun d(tag: String, msg: String) = Unit

    override fun v(tag: String, msg: String) = Unit

    override fun i(tag: String, msg: String) = Unit

    override fun w(tag: String, msg: String) = Unit

    override fun e(tag: String, msg: String) = Unit

    override fun e(tag: String, message: String, throwable: Throwable) = Unit
}
