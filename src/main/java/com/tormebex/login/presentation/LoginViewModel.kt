/*
 * Runs a login and its follow-up logout, publishing state to observers through LiveData. The
 * strategies are injected separately and must be set before doLogin or logout is used. Credentials
 * are validated, then passed to the login strategy with this object as the listener. A success
 * posts a result event directly. A failure is only recorded, and the result event is posted when
 * the logout callback arrives. After either outcome, resetToIdle clears the state kept for the
 * attempt. setUp tracks the start, refills the stored credentials according to the saved
 * preference, and reports whether auto login is supported.
 */
package com.tormebex.login.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormebex.login.analytics.LoginAnalytics
import com.tormebex.login.analytics.Submit
import com.tormebex.login.domain.checker.LoginPreferenceSupportedChecker
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.model.OperationResult
import com.tormebex.login.model.OperationState
import com.tormebex.login.presentation.model.LoginSuccess
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import event.Event
import preference.LoginPreferenceRepository
import app.session3.SessionManager
import service.LoginCheck
import session.logout.LogoutListener
import validation.Validator
import kotlin.jvm.JvmOverloads

class LoginViewModel(
    private val usernameValidator: Validator<String>,
    private val passwordValidator: Validator<String>,
    private val analytics: LoginAnalytics,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val requestPinSetupCheck: LoginCheck,
    private val loginPreferenceSupportedChecker: LoginPreferenceSupportedChecker
) : ViewModel(), LoginListener, LogoutListener {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if startLogin or logout runs
     * before the matching setter.
     */
    private lateinit var loginStrategy: LoginStrategy<Credentials>
    private lateinit var logoutStrategy: SessionManager

    /**
     * Holds the caller's listener from logout until onLoggedOut forwards to it. onFailureLoggingIn
     * and resetToIdle clear it.
     */
    private var logoutBeforeLoginListener: LogoutListener? = null
    /**
     * Keeps a login failure until onLoggedOut turns it into a failure event.
     */
    private var loginErrorResult: LoginErrorResult = LoginErrorResult.None
    val loginOperationState = MutableLiveData<OperationState>()
    val loginResultEvent = MutableLiveData<Event<OperationResult<LoginSuccess, LoginError>>>()
    val usernameValid = MutableLiveData<Boolean>()
    val passwordValid = MutableLiveData<Boolean>()
    val autoLoginSupported = MutableLiveData<Boolean>()
    val populateUsername = MutableLiveData<Event<String>>()
    val populatePassword = MutableLiveData<Event<String>>()

    private fun loginFailure(error: LoginError?) {
        analytics.trackLoginError(error?.code)
        // postValue can be called off the main thread, unlike setValue used elsewhere in this
        // class, so callbacks use it.
        loginResultEvent.postValue(Event(OperationResult.Failure(error)))
        resetToIdle()
    }

    // Preference 0 restores username and password, 1 restores only the username.
    private fun populateCredentials(username: String?, password: String?) {
        val preference = loginPreferenceRepository.retrieveOrDefault()
        // For example, with preference 1 and username "a", password "b", only the username event
        // is set. With any value other than 0 or 1, nothing is set.
        if (!username.isNullOrEmpty() && (preference == 1 || preference == 0)) {
            populateUsername.setValue(Event(username))
        }
        if (!password.isNullOrEmpty() && preference == 0) {
            populatePassword.setValue(Event(password))
        }
    }

    private fun resetToIdle() {
        loginOperationState.postValue(OperationState.Idle)
        logoutBeforeLoginListener = null
        loginErrorResult = LoginErrorResult.None
    }

    private fun setLogoutStrategyListener(logoutStrategyListener: LogoutListener) {
        logoutBeforeLoginListener = logoutStrategyListener
    }

    private fun startLogin(credentials: Credentials) {
        // The state is set to InProgress before the strategy runs, so observers show progress even
        // if the callbacks come back at once.
        loginOperationState.setValue(OperationState.InProgress)
        loginStrategy.login(credentials, this)
    }

    // Both validators always run so that both fields report their state.
    private fun validateCredentials(credentials: Credentials) =
        validateUsername(credentials.identifier) and validatePassword(credentials.password)

    fun doLogin(credentials: Credentials) {
        analytics.trackLoginInteraction(Submit)
        // When either field fails validation, no submit is tracked and no login starts. Only the
        // validity LiveData change.
        if (validateCredentials(credentials)) {
            analytics.trackLoginSubmit(credentials.isAutoLogin())
            startLogin(credentials)
        }
    }

    fun logout(logoutListener: LogoutListener) {
        setLogoutStrategyListener(logoutListener)
        // This object is passed as the listener, so onLoggedOut arrives here first and is then
        // forwarded.
        logoutStrategy.logOut(this)
    }

    /**
     * No event is posted yet. The error waits for onLoggedOut. Clearing the listener stops that
     * logout from reaching an earlier caller of logout.
     */
    override fun onFailureLoggingIn(error: LoginError?) {
        loginErrorResult = LoginErrorResult.Error(error)
        logoutBeforeLoginListener = null
    }

    override fun onLoggedIn(loginCredentials: LoginCredentials) {
        analytics.trackLoginSuccess()
        loginResultEvent.postValue(
            Event(
                OperationResult.Success(
                    LoginSuccess(loginCredentials, requestPinSetupCheck.isValid())
                )
            )
        )
        resetToIdle()
    }

    override fun onLoggedOut() {
        logoutBeforeLoginListener?.onLoggedOut()
        // The local copy lets the smart cast to Error work. A logout with no recorded failure
        // still posts a failure, with a null error. loginFailure then resets the state to idle.
        when (val loginErrorResult = loginErrorResult) {
            is LoginErrorResult.None -> loginFailure(null)
            is LoginErrorResult.Error -> loginFailure(loginErrorResult.loginError)
        }
    }

    fun setLoginStrategy(loginStrategy: LoginStrategy<Credentials>) {
        this.loginStrategy = loginStrategy
    }

    fun setLogoutStrategy(logoutStrategy: SessionManager) {
        this.logoutStrategy = logoutStrategy
    }

    @JvmOverloads
    fun setUp(invalidCredentials: Boolean = false) {
        analytics.trackLoginStart()
        val credentials = loginCredentialsRepository.credentials
        val username = credentials.username
        var password = credentials.password
        // With invalid credentials, the stored password is dropped so only the username can be
        // refilled, and a failure with the fixed code "20501" is tracked and posted.
        if (invalidCredentials) {
            password = null
            loginFailure(LoginError("20501"))
        }
        populateCredentials(username, password)
        autoLoginSupported.setValue(loginPreferenceSupportedChecker.isSupported(0))
    }

    /**
     * A null password counts as invalid without calling the validator. Every call publishes its
     * result to passwordValid.
     */
    fun validatePassword(password: String?) =
        (password != null && passwordValidator.validate(password)).also { passwordValid.setValue(it) }

    /**
     * Same rule as validatePassword: null is invalid, and each result is published to
     * usernameValid.
     */
    fun validateUsername(username: String?) =
        (username != null && usernameValidator.validate(username)).also { usernameValid.setValue(it) }
}
