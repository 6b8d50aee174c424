/*
 * Logs in with a CAS token through a chain of three asynchronous calls on CasClient: tokenLogin
 * returns a tgt, getLoginForm is then requested with that tgt captured, and share is called with
 * the form's service ticket. Each call reports back through a GenericCallback. Its success handler
 * starts the next step, and its error handler goes to onCasError. Validation failures are wrapped
 * as NetworkError values and sent down that same error path. Every failure is tracked, then the
 * session is logged out, then the wrapped listener is told. The state set in login, and
 * loginCredentials set before share, must exist before the later callbacks read them.
 */
package com.tormebex.login.strategy.cas

import app.intent.Factory
import app.network.TrackingEvents
import app.network3.NetworkResult
import app.session3.SessionManager
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.cas.model.TokenCredentials
import com.tormebex.login.strategy.cas.network.toLoginError
import com.tormebex.login.strategy.cas.network.api.CasClient
import com.tormebex.login.strategy.cas.network.listeners.GenericCallback
import com.tormebex.login.strategy.cas.network.model.CasError
import com.tormebex.login.strategy.cas.network.model.LoginFormResponse
import com.tormebex.login.strategy.cas.network.model.LoginResponse
import com.tormebex.login.strategy.messagebus.login.AfterLoginPreferenceStorer

/**
 * A [LoginStrategy] that logs in with a CAS token.
 *
 * Logging in in this case involves:
 *  1) Calling token login with the token to get a tgt.
 *  2) Getting the login form.
 *  3) Calling 'share' with the service ticket of the login form.
 */
class CasTokenLoginStrategy(
    private val casClient: CasClient,
    private val loginListenerFactory: Factory<LoginListener, LoginListener>,
    private val afterLoginPreferenceStorer: AfterLoginPreferenceStorer,
    private val logoutStrategy: SessionManager,
    private val loginAnalytics: TrackingEvents
) : LoginStrategy<TokenCredentials> {

    /**
     * These lateinit fields are assigned only in login and onLoginFormResponse, so a callback that
     * runs before them throws UninitializedPropertyAccessException.
     */
    private lateinit var loginListener: LoginListener
    private lateinit var credentials: Credentials
    private lateinit var loginCredentials: LoginCredentials

    private fun onCasError(error: NetworkResult<CasError>) {
        onError(error.toLoginError())
    }

    private fun onError(error: LoginError?) {
        // The analytics label is the first non-null of code, cause and the throwable's message. If
        // all three are null, or error itself is null, trackFailure receives null.
        loginAnalytics.trackFailure(error?.code ?: error?.cause ?: error?.throwable?.localizedMessage)
        // The session is logged out before the listener is notified, so the listener sees the
        // failure only after logOut has been called.
        logoutStrategy.logOut()
        loginListener.onFailureLoggingIn(error)
    }

    private fun onLoggedIn(response: LoginResponse) {
        // A false result means validate has already reported the error through onCasError, so the
        // method simply stops.
        if (!validate(response)) return
        afterLoginPreferenceStorer.store(credentials.loginPreference)
        loginListener.onLoggedIn(loginCredentials)
    }

    /**
     * The tgt is the one captured from the token-login response. loginCredentials is built here,
     * before share, because onLoggedIn reads it when share succeeds.
     */
    internal fun onLoginFormResponse(response: LoginFormResponse, tgt: String) {
        loginCredentials = LoginCredentials(
            credentials.identifier,
            credentials.password,
            tgt
        )
        casClient.share(response.serviceTicket, GenericCallback(::onLoggedIn, ::onCasError))
    }

    private fun onTokenLoginResponse(response: LoginResponse) {
        // Worked cases: if tgt is null or "", a missing-tgt error is reported; if a tgt is present
        // but success is false, validate reports a success-false error. Only a response with a
        // non-empty tgt and success true goes on to fetch the login form.
        if (!validateWithTgt(response)) return
        // this should always be the case, validate handles this already
        response.tgt?.let { tgt ->
            casClient.getLoginForm(GenericCallback({ onLoginFormResponse(it, tgt) }, ::onCasError))
        }
    }

    private fun validate(response: LoginResponse): Boolean {
        return if (!response.success) {
            onCasError(NetworkResult.NetworkError(
                418, // i'm a teapot
                CasError.responseSuccessFalseError()
            ))
            false
        } else {
            true
        }
    }

    private fun validateWithTgt(response: LoginResponse): Boolean {
        return if (response.tgt.isNullOrEmpty()) {
            onCasError(NetworkResult.NetworkError(
                418, // i'm still a teapot
                CasError.missingTgtHeaderError()
            ))
            false
        } else {
            validate(response)
        }
    }

    override fun login(credentials: TokenCredentials, loginListener: LoginListener) {
        this.credentials = credentials.credentials
        // The caller's listener is wrapped by the factory, and every later success or failure goes
        // to that wrapped instance.
        this.loginListener = loginListenerFactory.create(loginListener)
        casClient.tokenLogin(credentials.token, GenericCallback(::onTokenLoginResponse, ::onCasError))
    }
}
