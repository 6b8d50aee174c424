/*
 * Wraps the account message bus in a weak reference, built through messageBusConfiguration(); a
 * builder given no bus falls back to one shared no-op bus.
 */
package com.tormebex.login.strategy.messagebus

import noop.NoOpFactory.noOpOf
import java.lang.ref.WeakReference

data class MessageBusConfiguration(
    val accountMessageBus: WeakReference<AccountMessageBus>
) {

    class Builder private constructor() {

        private var accountMessageBus: AccountMessageBus = defaultAccountMessageBus

        fun withAccountMessageBus(accountMessageBus: AccountMessageBus) = apply { this.accountMessageBus = accountMessageBus }

        /**
         * Only a weak reference is kept, so get() can later return null unless something else
         * holds the bus strongly.
         */
        fun build() = MessageBusConfiguration(WeakReference(accountMessageBus))

        companion object {

            private val defaultAccountMessageBus: AccountMessageBus = noOpOf(AccountMessageBus::class.java)

            @JvmStatic
            fun messageBusConfiguration() = Builder()
        }
    }
}
