/*
 * Caches loggers by dotted name and links each one to a parent whose name drops the last segment.
 * Missing ancestors are created recursively, down to a root logger with the empty name. The root
 * alone gets minimum severity INFO and a Logcat handler, while the others are created with just a
 * name and a parent.
 */
package app.logging4

import app.logger.MessageHandler
import app.logging3.LogcatHandler
import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.severity.LogSeverity

internal object LoggerRegistry: LoggerFactory {

    private val loggers = mutableMapOf<String, Logger>()

    /**
     * The key is the package plus the simple name. For example, class Foo in a.b gives a.b.Foo,
     * with a.b as its parent. A class with no package throws.
     */
    override fun <T> logger(clazz: Class<T>): Logger {
        val `package` = clazz.`package`
                ?: throw KotlinNullPointerException("Cannot read package from given clazz: $clazz.")
        val name = "${`package`.name}.${clazz.simpleName}"
        return loggers[name] ?: run {
            val parent = logger(`package`.name)
            Logger(name = name, parentLogger = parent).also { loggers[name] = it }
        }
    }

    override fun rootLogger(): Logger {
        // The root is created lazily on the first request and then cached under the empty key.
        return loggers[""] ?: Logger(name = "",
                parentLogger = null,
                minimumSeverity = LogSeverity.INFO,
                handlers = mutableListOf<MessageHandler>(LogcatHandler()))
                .also { loggers[""] = it }
    }

    override fun logger(name: String): Logger {
        var logger = loggers[name]
        if (logger != null) return logger
        // For example, a.b.c gives a.b, while a single segment such as app gives an empty string
        // and so hangs off the root.
        val parents = name.split(".").dropLast(1).joinToString(".")
        if (parents == "") {
            logger = Logger(
                    name = name,
                    parentLogger = rootLogger()
            )
            loggers[name] = logger
        } else {
            logger = Logger(
                    name = name,
                    parentLogger = logger(parents)
            )
            loggers[name] = logger
        }

        return logger

    }
}
