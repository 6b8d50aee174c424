/*
 * Supplies one shared Destroyable, a SessionCookieCleaner built from the cookie manager wrapper
 * and the account info repository.
 */
package com.tormebex.logout.domain.injector

import app.common.lifecycle.Destroyable
import app.common.lifecycle.SessionCookieCleaner
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import cookie.CookieManagerProvider

object SessionDestroyerInjector {

    /**
     * The instance is built on first access by Kotlin's synchronized lazy, so concurrent callers
     * share one instance.
     */
    private val sessionDestroyerLazy: Lazy<Destroyable> = lazy {
        val cookieManagerWrapper = CookieManagerProvider.cookieManagerWrapper()
        val accountInfoRepository = AccountInfoRepositoryInjector.accountInfoRepository()
        SessionCookieCleaner(cookieManagerWrapper, accountInfoRepository)
    }

    fun getSessionDestroyer() = sessionDestroyerLazy.value
}
