/*
 * Keeps weak references to a preferences publisher and a listener cleaner, which are set through
 * internal setters, and tears everything down in one call. A reference that was never set, or
 * whose object has already been collected, is skipped without error.
 */
package com.tormebex.login.preferences

import com.tormebex.login.AccountMessageBusProvider
import java.lang.ref.WeakReference

object LoginPreferenceUnsubscriber {

    private var loginPreferenceListenerCleaner: WeakReference<LoginPreferenceListenerCleaner>? = null
    private var loginPreferencesPublisher: WeakReference<LoginPreferencesPublisher>? = null

    internal fun setLoginPreferenceListenerCleaner(loginPreferenceListenerCleaner: LoginPreferenceListenerCleaner) {
        this.loginPreferenceListenerCleaner = WeakReference(loginPreferenceListenerCleaner)
    }

    internal fun setLoginPreferencesPublisher(loginPreferencesPublisher: LoginPreferencesPublisher) {
        this.loginPreferencesPublisher = WeakReference(loginPreferencesPublisher)
    }

    /**
     * Stops preference-change observation first, then clears listeners, then clears
     * AccountMessageBusProvider.
     */
    fun unsubsribe() {
        loginPreferencesPublisher?.get()?.unsubscribeFromPreferenceChange()
        loginPreferenceListenerCleaner?.get()?.cleanListeners()
        AccountMessageBusProvider.clear()
    }

}
