/*
 * Logs in by exchanging an identifier and password for a token over the REST client. login first
 * clears stored account info. It then builds LoginCredentials that carry the password only when
 * the verifier allows it for the chosen preference. It wraps the caller's listener through a
 * factory and lets the callback factory build the response handler. After starting the request it
 * publishes LOGGING_IN and records a start event; a failure there is only logged.
 */
package com.tormebex.login.strategy.zendabex

import com.tormebex.login.domain.checker.LoginPasswordStorageVerifier
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import observable.Observable
import errors.ErrorReporters
import account2.AccountStore
import app.network.ResponseCallback
import app.network.TrackingEvents
import whapiclient.ZendabexClientRest
import session.model.Session
import session.model.ZendabexErrorResponse
import app.intent.Factory

class ZendabexCredentialsLoginStrategy(
    private val zendabexClientRest: ZendabexClientRest,
    private val loginStatusObservable: Observable<LoginStatus>,
    private val zendabexLoginListenerFactory: Factory<in LoginListener, out LoginListener>,
    private val accountInfoRepository: AccountStore,
    private val credentialsCallbackFactory: Factory<in LoginStrategyData, out ResponseCallback<Session, ZendabexErrorResponse>>,
    private val loginAnalytics: TrackingEvents,
    private val loginPasswordStorageVerifier: LoginPasswordStorageVerifier
) : LoginStrategy<Credentials> {

    private fun trackLoginStart() {
        try {
            loginAnalytics.trackStart()
        } catch (e: Exception) {
            ErrorReporters.appInitializedErrorReporter().logHandledException(
                "ZendabexCredentialsLoginStrategy",
                "Error tracking login start",
                e
            )
        }
    }

    override fun login(credentials: Credentials, loginListener: LoginListener) {
        // This runs before anything else, so earlier account info is gone even if the exchange
        // later fails.
        accountInfoRepository.clearAccountInfo()

        val identifier = credentials.identifier
        var loginCredentials = LoginCredentials(identifier)
        val preferredPersonalization = credentials.loginPreference
        val password = credentials.password

        // The password is always sent to the exchange. This check only decides whether it is also
        // kept in the credentials passed to the callback.
        if (loginPasswordStorageVerifier.shouldPasswordBeStoredFor(preferredPersonalization)) {
            loginCredentials = loginCredentials.copy(password = password)
        }

        // Login preference 2 is passed on as preference 1
        val personalizationStrategy = if (preferredPersonalization == 2) 1 else preferredPersonalization

        // The callback reports to this wrapped listener rather than to the caller's listener
        // directly.
        val getPortfolioAndUpdateCallback =
            zendabexLoginListenerFactory.create(loginListener)

        val data = LoginStrategyData(
            loginListener = getPortfolioAndUpdateCallback,
            loginCredentials = loginCredentials,
            loginPreference = personalizationStrategy
        )

        zendabexClientRest.exchangeCredentialsForToken(
            identifier,
            password,
            credentialsCallbackFactory.create(data)
        )
        // LOGGING_IN is emitted only after exchangeCredentialsForToken returns, so a callback run
        // synchronously would fire before it.
        loginStatusObservable.onNext(LoginStatus.LOGGING_IN)
        trackLoginStart()
    }

}
