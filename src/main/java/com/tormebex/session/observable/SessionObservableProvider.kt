/*
 * Returns the shared SessionProvider observable typed only as SessionObservable, so callers of
 * this accessor cannot reach its invoke entry point.
 */
package com.tormebex.session.observable

import com.tormebex.session.provider.SessionProvider

object SessionObservableProvider {
    /**
     * @return [SessionObservable].
     */
    fun getSessionObservable(): SessionObservable = SessionProvider.sessionStateObservable
}
