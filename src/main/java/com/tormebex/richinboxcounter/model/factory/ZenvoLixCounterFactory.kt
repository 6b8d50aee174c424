/*
 * Makes a ZenvoLixCounter from message counts and a last-update string.
 */
package com.tormebex.richinboxcounter.model.factory

import com.tormebex.richinboxcounter.model.ZenvoLixCounter

interface ZenvoLixCounterFactory {
    fun create(newMessages: Int, totalMessages: Int, lastUpdate: String): ZenvoLixCounter
}
