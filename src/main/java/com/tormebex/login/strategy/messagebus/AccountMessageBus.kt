package com.tormebex.login.strategy.messagebus

/**
 * Publish/subscribe channel for account messages; observers receive a message and a reason that
 * may be null.
 */
interface AccountMessageBus {

    fun publish(topic: String, payload: String)

    fun subscribe(topic: String, observer: (message: String, reason: String?) -> Unit)

    fun removeObserver(observer: (message: String, reason: String?) -> Unit)
}
