package account.analytics

/**
 * Tracks the outcome of a PIN login.
 */
interface AccountPinAnalytics {
    fun trackPinLoginError(errorCode: String)

    fun trackPinLoginSuccess()
}
