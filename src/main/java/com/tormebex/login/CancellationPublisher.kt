/*
 * Each publish call sends an empty JSON object on the login-flow cancel topic of the given
 * AccountMessageBus.
 */
package com.tormebex.login

import com.tormebex.login.strategy.messagebus.AccountMessageBus

class CancellationPublisher(private val accountMessageBus: AccountMessageBus) {
    private companion object {
        const val EMPTY_PAYLOAD = "{}"
        const val TOPIC = "wh.common.command.ui.login.flow.cancel"
    }

    fun publish() {
        accountMessageBus.publish(topic = TOPIC, payload = EMPTY_PAYLOAD)
    }
}
