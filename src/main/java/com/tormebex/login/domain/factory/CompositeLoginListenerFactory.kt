/*
 * Builds a composite listener from the listeners fixed at construction, followed by the listener
 * passed to create, so the passed one always runs last in the array.
 */
package com.tormebex.login.domain.factory

import com.tormebex.login.strategy.CompositeLoginListener
import com.tormebex.login.strategy.LoginListener
import app.intent.Factory

internal class CompositeLoginListenerFactory(private vararg val loginListeners: LoginListener)
    : Factory<LoginListener, LoginListener> {

    override fun create(fromObject: LoginListener): LoginListener {
        val listeners = arrayOf(*loginListeners, fromObject)
        return CompositeLoginListener(*listeners)
    }
}
