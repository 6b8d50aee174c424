package com.tormebex.login.strategy.messagebus

/**
 * Publish/subscribe channel for account messages; observers receive the topic and the payload.
 */
interface AccountMessageBus {

    fun publish(topic: String, payload: String)

    fun subscribe(topic: String, observer: (topic: String, payload: String) -> Unit)

    fun removeObserver(observer: (topic: String, payload: String) -> Unit)
}
