/*
 * Sends the app's LoggerApi calls to the global Logger from Logs. On first access it turns logging
 * off, sets the minimum severity to DEBUG and sets WebView debugging to match. setup() registers
 * it with LoggerHolder, and also makes it SettingsHolder's default when PUSH is among the
 * components.
 */
package com.tormebex.logger.app

import android.webkit.WebView
import com.tormebex.logger.components.LoggingComponent
import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.severity.LogSeverity
import java.io.PrintWriter
import java.io.StringWriter
import logapi.LoggerApi
import unnamed.LoggerHolder
import logging.Logs
import settings.SettingsHolder

object AppLogger : LoggerApi {

    /**
     * Logs.global is read once, on the first log call, and the same Logger is reused after that.
     */
    private val logger = lazy { Logs.global }

    private val global: Logger
        get() = logger.value

    /**
     * This runs once, on first access of AppLogger, so these settings are in place before any log
     * call or setup(). WebView remote debugging follows the logs, so it is off while they are.
     */
    init {
        Logs.enabled = false
        Logs.global.minimumSeverity = LogSeverity.DEBUG
        WebView.setWebContentsDebuggingEnabled(Logs.enabled)
    }

    override fun d(tag: String, message: String) {
        global.d(tag, message)
    }

    override fun e(tag: String, message: String) {
        global.e(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable) {
        // The stack trace is printed into a string so the message and trace go out as one error
        // entry; use closes both writers.
        val errorAsString = StringWriter().use { sw ->
            PrintWriter(sw).use { pw ->
                throwable.printStackTrace(pw)
                pw.flush()
            }
            sw.toString()
        }

        global.e(tag, "$message\n$errorAsString")
    }

    override fun i(tag: String, message: String) {
        global.i(tag, message)
    }

    fun setup(vararg enabledComponents: LoggingComponent) {
        LoggerHolder.setupAppLogger(this)

        // Only PUSH changes anything here; a call with no components still registers with
        // LoggerHolder.
        if (enabledComponents.contains(LoggingComponent.PUSH)) {
            SettingsHolder.defaultInstance = this
        }
    }

    override fun v(tag: String, message: String) {
        global.v(tag, message)
    }

    override fun w(tag: String, message: String) {
        global.w(tag, message)
    }
}
