package logging

import logapi.LoggerApi
import unnamed.LoggerHolder

/**
 * The app-wide logger: every call goes to the logger [LoggerHolder] holds at that moment.
 */
object Logger2 : LoggerApi {

    /** The same logger, for callers that reach it as a field. */
    @JvmField
    val instance: Logger2 = this

    val logger: Logger2
        get() = this

    override fun d(tag: String, msg: String) = LoggerHolder.logger.d(tag, msg)

    override fun v(tag: String, msg: String) = LoggerHolder.logger.v(tag, msg)

    override fun i(tag: String, msg: String) = LoggerHolder.logger.i(tag, msg)

    override fun w(tag: String, msg: String) = LoggerHolder.logger.w(tag, msg)

    override fun e(tag: String, msg: String) = LoggerHolder.logger.e(tag, msg)

    override fun e(tag: String, message: String, throwable: Throwable) =
        LoggerHolder.logger.e(tag, message, throwable)
}
