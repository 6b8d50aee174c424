/*
 * Shared fields of parsed URL handlers: type is a plain string, and the TYPE companion lists its
 * known values without forcing type to be one of them.
 */
package com.tormebex.nsdk.webview.config.parser.model

interface UrlHandlerModel {
    val type: String
    val matchers: Matchers?
    var shouldContinue: Boolean?
    companion object TYPE {
        const val ACTION = "action"
        const val REDIRECT = "redirect"
        const val HEADER = "header"
        const val CUSTOMTAB = "customtab"
    }
}
