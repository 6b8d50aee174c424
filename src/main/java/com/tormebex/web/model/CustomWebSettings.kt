package com.tormebex.web.model

/**
 * Defaults allow multiple windows, no back handling, no user agent override and no DOM storage.
 * allowedFrameUrls is carried for the screens; WebActivity does not read it.
 */
data class CustomWebSettings(
    val supportMultipleWindows: Boolean = true,
    val canHandleBack: Boolean = false,
    val customUserAgentString: String? = null,
    val domStorageEnabled: Boolean = false,
    val allowedFrameUrls: String? = null
)
