package com.tormebex.logger.components

/**
 * Parts of the app whose logging AppLogger.setup can switch on.
 */
enum class LoggingComponent {
    PUSH
}
