/*
 * Single-method contract for clearing registered preference listeners.
 */
package com.tormebex.login.preferences

interface LoginPreferenceListenerCleaner {

    fun cleanListeners()

}
