package com.tormebex.login

import com.tormebex.login.observable.LoginSubject
import com.tormebex.login.strategy.messagebus.AccountMessageBus

/**
 * Keeps only the latest subscription, so removeObserver can remove it; the bus holds one observer
 * at a time.
 */
internal class LoginMessageBus(private val loginSubject: LoginSubject) : AccountMessageBus {

    private var observer: Pair<String, Array<(String, Map<String, String>) -> Unit>>? = null

    override fun publish(topic: String, payload: String) = loginSubject.onNext(topic, payload)

    override fun removeObserver(observer: (String, String) -> Unit) {
        // The argument is never compared; this always removes the last subscribed wrapper.
        this.observer?.let(loginSubject::removeObserver)
        this.observer = null
    }

    override fun subscribe(topic: String, observer: (String, String) -> Unit) {
        // Adapts the observer to the subject's form: headers are dropped and the subscribed topic
        // is passed back.
        this.observer = topic to arrayOf { payload, _ -> observer(topic, payload) }.also {
            loginSubject.observe(it)
        }
    }
}
