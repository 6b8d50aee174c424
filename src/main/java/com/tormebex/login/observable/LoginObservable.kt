/*
 * Registers and removes observers, each a string paired with an array of payload-and-headers
 * callbacks.
 */
package com.tormebex.login.observable

interface LoginObservable {
    fun observe(observer: Pair<String, Array<(String, Map<String, String>) -> Unit>>)
    fun removeObserver(observer: Pair<String, Array<(String, Map<String, String>) -> Unit>>)
}
