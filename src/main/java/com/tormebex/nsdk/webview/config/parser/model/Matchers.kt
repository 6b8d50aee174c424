/*
 * Holds four optional sets of string rules for matching URLs, and any of the sets may be null.
 */
package com.tormebex.nsdk.webview.config.parser.model

data class Matchers(val absolute: Set<String>?, val regex: Set<String>?, val scheme: Set<String>?, val prefix: Set<String>?)
