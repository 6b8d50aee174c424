package com.tormebex.web.model

/**
 * Defaults allow multiple windows, no back handling and no user agent override.
 */
data class CustomWebSettings(
    val supportMultipleWindows: Boolean = true,
    val canHandleBack: Boolean = false,
    val customUserAgentString: String? = null
)
