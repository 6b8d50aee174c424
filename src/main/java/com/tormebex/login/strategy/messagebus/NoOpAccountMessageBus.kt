/*
 * Implements the bus with empty bodies, so publishes are dropped and observers never fire. The
 * class is open, so subclasses can override single methods.
 */
package com.tormebex.login.strategy.messagebus

open class NoOpAccountMessageBus : AccountMessageBus {

    override fun publish(topic: String, payload: String) {
    }

    override fun subscribe(topic: String, observer: (topic: String, payload: String) -> Unit) {
    }

    override fun removeObserver(observer: (topic: String, payload: String) -> Unit) {
    }
}
