/*
 * Publishes a string payload to a named topic.
 */
package com.tormebex.login.observable

interface LoginPublisher {

    fun onNext(topic: String, payload: String)

}
