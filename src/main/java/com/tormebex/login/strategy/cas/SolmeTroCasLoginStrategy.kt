/*
 * Logs in through a credentials strategy and intercepts its failures. When the error data is a
 * SolmeTroCasError flagged "TNC" or "CNTCT_VERF", the matching verification step is started
 * through the provider, with this object as its listener, and the failure is not passed on. The
 * provider later calls flagConsumed or flagDiscarded. A consumed TNC step retries through the
 * token strategy, using the stored credentials and the step's token. The credentials and listener
 * stored by login must be set before these callbacks arrive.
 */
package com.tormebex.login.strategy.cas

import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.cas.model.TokenCredentials
import com.tormebex.login.view.OnLoginCompleteListener
import solmetro.fragment.SolmeTroProvider
import verification.PellezaResult
import verification.SolmeTroCasError
import verification2.SolmeTroListener
import verification2.VerificationStep

/**
 * Wraps a credentials login. When a failure carries a SolmeTroCasError with a known flag, it
 * starts a verification step instead of reporting the failure.
 */
class SolmeTroCasLoginStrategy(
    private val casLoginStrategy: LoginStrategy<Credentials>,
    private val casTokenLoginStrategy: LoginStrategy<TokenCredentials>,
    private val solmeTroProvider: SolmeTroProvider,
    private val onLoginCompleteListener: OnLoginCompleteListener?
) : LoginStrategy<Credentials>, SolmeTroListener {

    private lateinit var loginListener: LoginListener
    private lateinit var credentials: Credentials

    private fun handleLoginError(loginError: LoginError): Boolean {
        // run makes the error data the receiver, so flag and token are read from the
        // SolmeTroCasError. A true result means verification has started and the caller suppresses
        // the failure. An unknown flag or any other data type returns false.
        loginError.data.run {
            if (this is SolmeTroCasError) {
                when (flag) {
                    "TNC" -> solmeTroProvider.start(VerificationStep.TncVerification(token), this@SolmeTroCasLoginStrategy)
                    "CNTCT_VERF" -> solmeTroProvider.start(VerificationStep.ContactVerification(token), this@SolmeTroCasLoginStrategy)
                    else -> return false
                }
                return true
            }
        }
        return false
    }

    override fun flagConsumed(flag: VerificationStep) {
        when (flag) {
            is VerificationStep.TncVerification -> casTokenLoginStrategy.login(TokenCredentials(credentials, flag.token), loginListener)
            is VerificationStep.ContactVerification -> {
                // In this branch loginListener gets no callback; only onLoginCompleteListener is
                // notified, and nothing happens if it is null.
                onLoginCompleteListener?.onLoginComplete()
            }
            else -> loginListener.onFailureLoggingIn(LoginError()) // cannot proceed.
        }
    }

    override fun flagDiscarded(error: PellezaResult) {
        // Only PellezaFailed passes its cause on, as the third LoginError argument; every other
        // result yields an empty LoginError.
        loginListener.onFailureLoggingIn(when (error) {
            is PellezaResult.PellezaFailed -> LoginError(null, null, error.cause)
            else -> LoginError()
        })
    }

    override fun login(credentials: Credentials, loginListener: LoginListener) {
        this.credentials = credentials
        this.loginListener = loginListener
        casLoginStrategy.login(credentials, object : LoginListener {
            override fun onFailureLoggingIn(loginError: LoginError?) {
                // A null error is replaced by an empty LoginError only for the check; the
                // original, possibly null, error is what gets forwarded.
                if (!handleLoginError(loginError ?: LoginError())) {
                    loginListener.onFailureLoggingIn(loginError)
                }
            }

            // A successful login is passed straight through to the caller's listener, unchanged.
            override fun onLoggedIn(loginCredentials: LoginCredentials) {
                loginListener.onLoggedIn(loginCredentials)
            }
        })
    }
}
