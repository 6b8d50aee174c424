package com.tormebex.login

import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.strategy.messagebus.AccountMessageBus

/**
 * Keeps each observer's subscription, so removeObserver can remove it; the login strategy, the
 * session fetcher and the action publisher share the bus.
 */
internal class LoginMessageBus(private val loginSubject: LoginSubject) : AccountMessageBus {

    private val observers = mutableMapOf<(String, String) -> Unit, Pair<String, Array<(String, Map<String, String>) -> Unit>>>()

    override fun publish(topic: String, payload: String) = loginSubject.onNext(topic, payload)

    override fun removeObserver(observer: (String, String) -> Unit) {
        observers.remove(observer)?.let(loginSubject::removeObserver)
    }

    override fun subscribe(topic: String, observer: (String, String) -> Unit) {
        // Adapts the observer to the subject's form: headers are dropped and the subscribed topic
        // is passed back. A repeated subscription replaces the earlier one.
        removeObserver(observer)
        observers[observer] = (topic to arrayOf<(String, Map<String, String>) -> Unit>({ payload, _ -> observer(topic, payload) })).also {
            loginSubject.observe(it)
        }
    }
}
