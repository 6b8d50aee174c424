/*
 * Holds one process-wide SessionStateObservable, created on first access with no initial state.
 */
package com.tormebex.session.provider

import com.tormebex.session.SessionStateObservable

object SessionProvider {
    val sessionStateObservable: SessionStateObservable = SessionStateObservable()
}
