/*
 * Assembles the two zendabex login strategies: the credentials strategy that starts the login, and
 * the CAS TGT strategy that runs after it. Both take the REST client from
 * ZendabexClientRestInjector and a network callback factory from
 * ZendabexNetworkCallbacksFactoriesInjector, whose listeners lead to the next step. This object
 * keeps no state, and each call constructs new strategies.
 */
package com.tormebex.login.strategy.zendabex.injector

import app.network.TrackingEvents
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.network.injector.ZendabexClientRestInjector
import com.tormebex.login.domain.injector.LoginListenerFactoriesInjector
import com.tormebex.login.domain.injector.LoginListenerInjector
import com.tormebex.login.domain.injector.loginPasswordStorageVerifier
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.zendabex.ZendabexCasTgtLoginStrategy
import com.tormebex.login.strategy.zendabex.ZendabexCredentialsLoginStrategy
import analytics3.AccountConfigurator.accountConfiguration

/**
 * Injects the zendabex [LoginStrategy]s
 */
internal object ZendabexLoginStrategyInjector {

    /**
     * Builds the TGT exchange step, reached from the credentials success listener factory.
     * authTargetUrl is read from the account configuration on each call, and the callback factory
     * tracks this step with exchangeTgtTicketLoginAnalytics.
     */
    @JvmStatic
    internal fun zendabexCastTgtLoginStrategy(exchangeTgtTicketLoginAnalytics: TrackingEvents,
                                           casUrlLoginAnalytics: TrackingEvents): LoginStrategy<LoginCredentials> {
        return ZendabexCasTgtLoginStrategy(
                ZendabexClientRestInjector.retrofitZendabexClientRest(),
                accountConfiguration().zendabexConfiguration.authTargetUrl,
                ZendabexNetworkCallbacksFactoriesInjector.zendabexExchangeTicketNetworkCallbackFactory(
                        exchangeTgtTicketLoginAnalytics, casUrlLoginAnalytics)
        )
    }

    /**
     * The three trackers are created once from loginOrigin and passed down the whole chain
     * (credentials, TGT ticket exchange, CAS URL), so every step reports the same origin. The
     * analytics factories are read here, so set them before calling. After the login the account
     * details are fetched for the account screen.
     */
    @JvmStatic
    fun zendabexCredentialsLoginStrategy(loginOrigin: String): LoginStrategy<Credentials> {
        val credentialsLoginAnalytics = AccountLoginAnalyticsInjector.credentialsLoginAnalytics(loginOrigin)
        val exchangeTgtTicketLoginAnalytics = AccountLoginAnalyticsInjector.exchangeTgtTicketLoginAnalytics(loginOrigin)
        val casUrlLoginAnalytics = AccountLoginAnalyticsInjector.casUrlLoginAnalytics(loginOrigin)
        // credentialsLoginAnalytics goes both into the callback factory and straight into the
        // strategy. The composite listener factory gets the same origin together with the account
        // info listener, and the password storage verifier is passed last.
        return ZendabexCredentialsLoginStrategy(
                ZendabexClientRestInjector.retrofitZendabexClientRest(),
                ObservableInjector.loginStatusObservable(),
                LoginListenerFactoriesInjector.compositeLoginListenerFactory(loginOrigin, LoginListenerInjector.accountInfoLoginListener()),
                AccountInfoRepositoryInjector.accountInfoRepository(),
                ZendabexNetworkCallbacksFactoriesInjector.zendabexCredentialsNetworkCallbackFactory(
                        credentialsLoginAnalytics,
                        exchangeTgtTicketLoginAnalytics,
                        casUrlLoginAnalytics),
                credentialsLoginAnalytics,
                loginPasswordStorageVerifier())
    }
}
