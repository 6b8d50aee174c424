/*
 * Builds CAS login strategies from dependencies supplied by other injectors, creating new strategy
 * objects on each call. casLoginStrategy sets up credentials login with account info, login status
 * publishing and password storage checks. solmeTroCasLoginStrategy pairs that strategy with a
 * token-based strategy and a SolmeTroProvider. Within one call, every dependency keyed by origin
 * (listener factory, analytics, logout strategy) receives the same loginOrigin string. As a
 * result, the strategies produced together report and log out for a single origin.
 */
package com.tormebex.login.strategy.cas.injector

import solmetro.fragment.SolmeTroProvider
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.login.domain.injector.afterLoginPreferenceStorer
import com.tormebex.login.domain.injector.LoginListenerFactoriesInjector
import com.tormebex.login.domain.injector.loginPasswordStorageVerifier
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.cas.CasLoginStrategy
import com.tormebex.login.strategy.cas.CasTokenLoginStrategy
import com.tormebex.login.strategy.cas.SolmeTroCasLoginStrategy
import com.tormebex.login.strategy.cas.model.TokenCredentials
import com.tormebex.login.strategy.zendabex.injector.AccountLoginAnalyticsInjector
import com.tormebex.login.view.OnLoginCompleteListener
import app.logout.LogoutStrategyFactory
import kotlin.jvm.JvmStatic

object CasLoginStrategyInjector {

    @JvmStatic
    fun casLoginStrategy(loginOrigin: String): LoginStrategy<Credentials> = CasLoginStrategy(
            casClient = CasNetworkClientInjector.casClient(),
            loginStatusObservable = ObservableInjector.loginStatusObservable(),
            accountInfoRepository = AccountInfoRepositoryInjector.accountInfoRepository(),
            loginListenerFactory = LoginListenerFactoriesInjector.compositeLoginListenerFactory(loginOrigin),
            loginAnalytics = AccountLoginAnalyticsInjector.credentialsLoginAnalytics(loginOrigin),
            loginPasswordStorageVerifier = loginPasswordStorageVerifier(),
            afterLoginPreferenceStorer = afterLoginPreferenceStorer(),
            logoutStrategy = LogoutStrategyFactory.logoutStrategy(loginOrigin)
    )

    /**
     * Combines the credentials strategy and the token strategy, both built for the same
     * loginOrigin, with the given SolmeTroProvider. loginCompleteListener may be null and is
     * passed through unchanged.
     */
    @JvmStatic
    fun solmeTroCasLoginStrategy(
            loginOrigin: String,
            solmeTroProvider: SolmeTroProvider,
            loginCompleteListener: OnLoginCompleteListener?
    ): LoginStrategy<Credentials> = SolmeTroCasLoginStrategy(
            casLoginStrategy = casLoginStrategy(loginOrigin),
            casTokenLoginStrategy = tokenLoginStrategy(loginOrigin),
            solmeTroProvider = solmeTroProvider,
            onLoginCompleteListener = loginCompleteListener
    )

    /**
     * Only used by solmeTroCasLoginStrategy. It gets its own CasClient and listener factory rather
     * than sharing the credentials strategy's instances. It takes no account info repository,
     * password storage check or login status publisher.
     */
    @JvmStatic
    private fun tokenLoginStrategy(loginOrigin: String): LoginStrategy<TokenCredentials> {
        // Analytics comes from credentialsLoginAnalytics, the same factory casLoginStrategy uses,
        // with the same loginOrigin, so both strategies in a SolmeTro login report under one
        // origin.
        return CasTokenLoginStrategy(
                casClient = CasNetworkClientInjector.casClient(),
                loginListenerFactory = LoginListenerFactoriesInjector.compositeLoginListenerFactory(loginOrigin),
                afterLoginPreferenceStorer = afterLoginPreferenceStorer(),
                logoutStrategy = LogoutStrategyFactory.logoutStrategy(loginOrigin),
                loginAnalytics = AccountLoginAnalyticsInjector.credentialsLoginAnalytics(loginOrigin)
        )
    }
}
