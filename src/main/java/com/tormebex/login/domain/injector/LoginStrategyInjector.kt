/*
 * Chooses the login strategy that matches the configured authentication type. loginStrategy is the
 * single decision point. autoLoginStrategy and coroutineLoginStrategy both call it, so they follow
 * the same choice. Neither of them passes a completion listener, so a CAS strategy built through
 * them gets null.
 */
package com.tormebex.login.domain.injector

import analytics3.AccountConfigurator
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.domain.model.LoginType
import com.tormebex.login.strategy.AutoLoginStrategy
import com.tormebex.login.strategy.CoroutineLoginStrategy
import com.tormebex.login.strategy.CoroutineLoginStrategyWrapper
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.cas.injector.CasLoginStrategyInjector
import com.tormebex.login.strategy.messagebus.injector.MessageBusLoginStrategyInjector
import com.tormebex.login.strategy.zendabex.injector.ZendabexLoginStrategyInjector
import com.tormebex.login.view.OnLoginCompleteListener
import solmetro.fragment.SolmeTroProvider
import kotlin.jvm.JvmStatic

object LoginStrategyInjector {

    /**
     * AutoLoginStrategy gets both the chosen credentials strategy and its own freshly built
     * credentials repository.
     */
    @JvmStatic
    fun autoLoginStrategy(loginOrigin: String, solmeTroProvider: SolmeTroProvider): LoginStrategy<LoginType> =
            AutoLoginStrategy(
                    loginStrategy(loginOrigin, solmeTroProvider),
                    LoginRepositoryInjector.loginCredentialsRepository()
            )

    /**
     * Adapts the chosen strategy for coroutine callers. The authentication type is still resolved
     * inside loginStrategy at the moment of this call.
     */
    @JvmStatic
    fun coroutineLoginStrategy(loginOrigin: String, solmeTroProvider: SolmeTroProvider): CoroutineLoginStrategy<Credentials> =
        CoroutineLoginStrategyWrapper(loginStrategy(loginOrigin, solmeTroProvider))

    /**
     * loginCompleteListener is only handed on for CAS. The ZENDABEX and message-bus strategies never
     * receive it.
     */
    @JvmStatic
    fun loginStrategy(
        loginOrigin: String,
        solmeTroProvider: SolmeTroProvider,
        loginCompleteListener: OnLoginCompleteListener? = null
    ): LoginStrategy<Credentials> {
        // The configuration is fetched on every call rather than cached, so each strategy follows
        // the authentication type current when it is built.
        val authenticationType = AccountConfigurator.accountConfiguration().authenticationType

        // Any type other than ZENDABEX or CAS, MESSAGEBUS included, gets the message-bus strategy.
        return when (authenticationType) {
            // ZENDABEX receives only the origin. solmeTroProvider is unused on this path.
            AuthenticationType.ZENDABEX -> ZendabexLoginStrategyInjector.zendabexCredentialsLoginStrategy(loginOrigin)
            AuthenticationType.CAS -> CasLoginStrategyInjector.solmeTroCasLoginStrategy(loginOrigin, solmeTroProvider, loginCompleteListener)
            else -> MessageBusLoginStrategyInjector.messageBusLoginStrategy(loginOrigin)
        }
    }
}
