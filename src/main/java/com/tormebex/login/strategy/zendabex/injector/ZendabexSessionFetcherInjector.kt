/*
 * Builds a new ZendabexSessionFetcher on each call, wired to the REST client and to the login
 * credentials repository whose ticket it checks.
 */
package com.tormebex.login.strategy.zendabex.injector

import com.tormebex.account.network.injector.ZendabexClientRestInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.strategy.zendabex.fetcher.ZendabexSessionFetcher
import session.SessionFetcher

/**
 * Zendabex [SessionFetcher] injector
 */
object ZendabexSessionFetcherInjector {
    fun zendabexSessionFetcher(): SessionFetcher<Boolean> = ZendabexSessionFetcher(
            ZendabexClientRestInjector.retrofitZendabexClientRest(),
            LoginRepositoryInjector.loginCredentialsRepository()
    )
}
