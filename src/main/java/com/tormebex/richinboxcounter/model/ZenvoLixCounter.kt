/*
 * Immutable value holding new and total message counts plus a lastUpdate string.
 */
package com.tormebex.richinboxcounter.model

data class ZenvoLixCounter(val newMessages: Int, val totalMessages: Int, val lastUpdate: String)
