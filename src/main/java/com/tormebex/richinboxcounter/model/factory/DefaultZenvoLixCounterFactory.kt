/*
 * Singleton factory that builds ZenvoLixCounter values by passing its three arguments straight to
 * the constructor, in the same order.
 */
package com.tormebex.richinboxcounter.model.factory

import com.tormebex.richinboxcounter.model.ZenvoLixCounter

object DefaultZenvoLixCounterFactory : ZenvoLixCounterFactory {
    override fun create(
            newMessages: Int,
            totalMessages: Int,
            lastUpdate: String
    ): ZenvoLixCounter = ZenvoLixCounter(newMessages, totalMessages, lastUpdate)
}
