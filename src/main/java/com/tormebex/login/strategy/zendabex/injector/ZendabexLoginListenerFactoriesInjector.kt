/*
 * Builds the success and failure listener factories for the three zendabex login steps:
 * credentials exchange, TGT ticket exchange and CAS URL. This object and
 * ZendabexNetworkCallbacksFactoriesInjector call each other, so building the credentials success
 * factory also builds the ticket step and then the CAS URL step. The chain ends at
 * casUrlSuccessListenerFactory, which calls back into neither injector. TrackingEvents arguments
 * are passed on unchanged, so each step reports with trackers made earlier in the chain.
 */
package com.tormebex.login.strategy.zendabex.injector

import app.intent.Factory
import app.network.TrackingEvents
import app.network4.RetrofitWebClient
import app.network2.retrofitWebOperations
import app.logout.ZendabexLogoutStrategyFactory
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.zendabex.factories.LoginUrlFactory
import com.tormebex.login.strategy.zendabex.factories.ZendabexCasUrlSuccessListenerFactory
import com.tormebex.login.strategy.zendabex.factories.ZendabexExchangeCredentialsSuccessListenerFactory
import com.tormebex.login.strategy.zendabex.factories.ZendabexExchangeTicketSuccessListenerFactory
import com.tormebex.login.strategy.zendabex.factories.ZendabexLoginFailureListenerFactory
import com.tormebex.login.strategy.zendabex.listener.failure.LoginFailureListener
import com.tormebex.login.strategy.zendabex.listener.success.LoginSuccessListener
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import com.tormebex.login.strategy.zendabex.model.ZendabexConfiguration
import cookie.CookieManagerProvider as CookieManagerInjector
import analytics3.AccountConfigurator.accountConfiguration
import retrofit2.Converter

/**
 * Inject success and failure [LoginListener]'s factories that are part of the login flow for zendabex login
 */
internal object ZendabexLoginListenerFactoriesInjector {

    /**
     * Origin given to the logout strategy that every failure listener factory is built with.
     */
    private const val LOGIN_FAILURE_ORIGIN = "login failure"

    @JvmStatic
    fun casUrlSuccessListenerFactory(): Factory<LoginStrategyData, LoginSuccessListener<Void>> {
        // A cookie manager wrapper is fetched on every call and handed to the CAS URL success
        // listener factory.
        val cookieManagerWrapper = CookieManagerInjector.cookieManagerWrapper()
        return ZendabexCasUrlSuccessListenerFactory(cookieManagerWrapper) as Factory<LoginStrategyData, LoginSuccessListener<Void>>
    }

    @JvmStatic
    fun zendabexCredentialsSuccessListenerFactory(exchangeTgtTicketLoginAnalytics: TrackingEvents,
                                               casUrlLoginAnalytics: TrackingEvents): ZendabexExchangeCredentialsSuccessListenerFactory {
        // Success of the credentials step leads into the CAS TGT login strategy, built here with
        // both downstream trackers. The login preference repository is passed alongside.
        return ZendabexExchangeCredentialsSuccessListenerFactory(
                ZendabexLoginStrategyInjector.zendabexCastTgtLoginStrategy(
                        exchangeTgtTicketLoginAnalytics,
                        casUrlLoginAnalytics),
                exchangeTgtTicketLoginAnalytics,
                LoginPreferenceRepositoryInjector.loginPreferenceRepository()
        )
    }

    @JvmStatic
    fun <T> zendabexLoginFailureListenerFactory(converter: Converter<T, String>): Factory<LoginListener, LoginFailureListener<T>> {
        // Each call builds a new logout strategy. T is the error type that the step's converter
        // turns into a String, for example ZendabexErrorResponse for the credentials and ticket
        // steps.
        return ZendabexLoginFailureListenerFactory(
                ZendabexLogoutStrategyFactory.zendabexLogoutStrategy(LOGIN_FAILURE_ORIGIN),
                converter
        )
    }

    @JvmStatic
    fun zendabexTicketSuccessListenerFactory(casUrlLoginAnalytics: TrackingEvents): ZendabexExchangeTicketSuccessListenerFactory {
        // Configuration is read at call time. casUrl goes to LoginUrlFactory, and the configured
        // headers go with the web operations service into the RetrofitWebClient handed to the
        // ticket success listener factory.
        val zendabexConfiguration: ZendabexConfiguration = accountConfiguration().zendabexConfiguration
        val casUrl: String = zendabexConfiguration.casUrl
        val loginUrlFactory = LoginUrlFactory(casUrl)
        val headers: Map<String, String> = zendabexConfiguration.zendabexNetworkConf.headers
        val pageService = retrofitWebOperations()
        val retrofitWebClient = RetrofitWebClient(headers, pageService)
        val casUrlNetworkCallbackFactory =
                ZendabexNetworkCallbacksFactoriesInjector.casUrlNetworkCallbackFactory(casUrlLoginAnalytics)
        return ZendabexExchangeTicketSuccessListenerFactory(
                loginUrlFactory, retrofitWebClient, casUrlNetworkCallbackFactory, casUrlLoginAnalytics)
    }
}
