/*
 * Runs a CAS login as a chain of network callbacks. login stores the credentials and the wrapped
 * listener, wires the callbacks, clears account info, requests the login form, sets the status to
 * LOGGING_IN and tracks the start. A form without defaults and an existing castgc cookie count as
 * an existing session; otherwise the form defaults are posted with the username and password. A
 * successful login builds the credentials from the returned TGT and shares the session as
 * configured; a share success ends in onSuccess. Every failure path goes through onResponseFailed,
 * which tracks the failure, logs out and notifies the listener.
 */
package com.tormebex.login.strategy.cas

import account2.AccountStore
import app.network.ResponseCallback
import app.network.TrackingEvents
import com.tormebex.login.domain.checker.LoginPasswordStorageVerifier
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.cas.config.CasLoginConfiguration
import com.tormebex.login.strategy.cas.config.SessionShareStrategy
import com.tormebex.login.strategy.cas.cookie.CookieExtractor
import com.tormebex.login.strategy.cas.cookie.CookieManagerExtractor
import com.tormebex.login.strategy.cas.network.toLoginError
import com.tormebex.login.strategy.cas.network.api.CasClient
import com.tormebex.login.strategy.cas.network.listeners.CasNetworkCallback
import com.tormebex.login.strategy.cas.network.listeners.GenericCallback
import com.tormebex.login.strategy.cas.network.model.CasError
import com.tormebex.login.strategy.cas.network.model.LoginFormResponse
import com.tormebex.login.strategy.cas.network.model.LoginResponse
import com.tormebex.login.strategy.messagebus.login.AfterLoginPreferenceStorer
import analytics3.AccountConfigurator as AccountConfiguration
import cookie.CookieManagerProvider
import app.intent.Factory
import app.network3.NetworkResult as ErrorResponse
import observable.Observable
import okhttp3.ResponseBody
import app.session3.SessionManager

class CasLoginStrategy(
        private val casClient: CasClient,
        private val loginStatusObservable: Observable<LoginStatus>,
        private val accountInfoRepository: AccountStore,
        private val loginListenerFactory: Factory<LoginListener, LoginListener>,
        private val loginAnalytics: TrackingEvents,
        private val loginPasswordStorageVerifier: LoginPasswordStorageVerifier,
        private val afterLoginPreferenceStorer: AfterLoginPreferenceStorer,
        private val logoutStrategy: SessionManager,
        private val loginCallback: CasNetworkCallback<LoginResponse> = CasNetworkCallback(),
        private val getLoginFormNetworkCallback: CasNetworkCallback<LoginFormResponse> = CasNetworkCallback(),
        private val cookieExtractor: CookieExtractor = CookieManagerExtractor(CookieManagerProvider.cookieManagerWrapper()),
        private val casLoginConfiguration: CasLoginConfiguration = AccountConfiguration.accountConfiguration().casLoginConfiguration
) : LoginStrategy<Credentials>, ResponseCallback<ResponseBody, CasError> {

    /**
     * Starts empty and is replaced only by buildCredentials, so onSuccess reports whatever was
     * last built.
     */
    private var loginCredentials: LoginCredentials = LoginCredentials()
    /**
     * Assigned only in login, along with loginListener; any callback that reads them before login
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var credentials: Credentials
    private lateinit var loginListener : LoginListener


    /**
     * The ticket is the given TGT, and the password is added only when the verifier allows storing
     * it for the credentials' loginPreference.
     */
    private fun buildCredentials(tgt: String?) {
        loginCredentials = LoginCredentials(
                username = credentials.identifier,
                ticket = tgt
        )
        with(credentials) {
            if(loginPasswordStorageVerifier.shouldPasswordBeStoredFor(loginPreference)) {
                loginCredentials = loginCredentials.copy(password = credentials.password)
            }
        }
    }

    /**
     * Evaluated on each access: it reads the castgc cookie for the URL made from baseAuthUrl plus
     * the login endpoint, and yields null when there is none.
     */
    private val tgt: String? get() = cookieExtractor.extract(casLoginConfiguration.baseAuthUrl + casLoginConfiguration.endpoints.loginEndpoint, "castgc")

    private fun onCasShareSuccess(data: LoginResponse?) {
        onSuccess(null)
    }

    private fun onGetLoginFormSuccess(loginFormResponse: LoginFormResponse) {

        // With no form defaults and no cookie, control falls into the try block, where
        // requireNotNull on the null defaults fails and the attempt is reported as a failure.
        if(loginFormResponse.formDefaults == null) {
            tgt?.let {
                buildCredentials(it)
                onSuccess(null)
                return
            }
        }

        // requireNotNull throws IllegalArgumentException when the defaults, identifier or password
        // are null; both caught exceptions are wrapped as NetworkThrowable, so the listener gets a
        // failure rather than an uncaught exception.
        try {
            val loginData = requireNotNull(loginFormResponse.formDefaults).copy(
                    username = requireNotNull(credentials.identifier),
                    password = requireNotNull(credentials.password)
            )

            casClient.login(loginData, loginCallback)
        }
        catch (e : IllegalArgumentException) {
            this.onResponseFailed(ErrorResponse.NetworkThrowable(e))
        }
        catch (e : IllegalStateException) {
            this.onResponseFailed(ErrorResponse.NetworkThrowable(e))
        }
    }


    private fun onLoginSuccess(loginResponse: LoginResponse) {
        buildCredentials(loginResponse.tgt)
        // SERVICE_TICKET uses a GenericCallback whose success ignores the response and calls
        // onSuccess(null); NEXT_URL passes this object, so its own onSuccess and onResponseFailed
        // receive the result; any other value starts no share.
        when(casLoginConfiguration.sessionShareStrategy) {
            SessionShareStrategy.SERVICE_TICKET -> casClient.share(loginResponse.serviceTicket, GenericCallback(this::onCasShareSuccess, this::onResponseFailed))
            SessionShareStrategy.NEXT_URL -> casClient.shareSession(loginResponse.next, this)
            else -> {}
        }
    }

    /**
     * The callback objects are fields, so each call to login reassigns the same handlers to them.
     */
    private fun setupCallbacks() {
        with(getLoginFormNetworkCallback) {
            this.onFailureAction = this@CasLoginStrategy::onResponseFailed
            this.onSuccessAction = ::onGetLoginFormSuccess
        }

        with(loginCallback) {
            this.onFailureAction = this@CasLoginStrategy::onResponseFailed
            this.onSuccessAction = ::onLoginSuccess
        }
    }

    override fun onResponseFailed(errorResponse: ErrorResponse<CasError>) {
        val loginErrorModel = errorResponse.toLoginError()
        // The reason tracked is the first non-null of code, cause and the throwable's localized
        // message; for example, an error with no code but a cause is tracked by its cause.
        loginAnalytics.trackFailure(loginErrorModel?.code ?: loginErrorModel?.cause ?: loginErrorModel?.throwable?.localizedMessage)
        // Logs out before the listener hears of the failure.
        logoutStrategy.logOut()
        loginListener.onFailureLoggingIn(loginErrorModel)
    }

    override fun login(credentials: Credentials, loginListener: LoginListener) {
        this.credentials = credentials
        this.loginListener = loginListenerFactory.create(loginListener)

        //setup success/failure callbacks
        setupCallbacks()

        // Account info is cleared before the login form is requested.
        accountInfoRepository.clearAccountInfo()
        casClient.getLoginForm(getLoginFormNetworkCallback)
        loginStatusObservable.set(LoginStatus.LOGGING_IN)
        loginAnalytics.trackStart()
    }

    override fun onSuccess(data: ResponseBody?) {
        // Stores the login preference before the listener receives loginCredentials.
        afterLoginPreferenceStorer.store(credentials.loginPreference)
        loginListener.onLoggedIn(loginCredentials)
    }
}
