/*
 * Contract to publish preferences and to start or stop watching preference changes.
 */
package com.tormebex.login.preferences

interface LoginPreferencesPublisher {

    fun publish()

    fun observePreferenceChange()

    fun unsubscribeFromPreferenceChange()

}
