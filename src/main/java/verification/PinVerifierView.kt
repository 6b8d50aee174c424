package verification

/**
 * The PIN login screen as its presenter drives it (also named pinview.PinView).
 */
interface PinVerifierView {
    fun triggerManualLogin()
    fun showPinEnter()
    fun showPinRetryWithShake()
    fun showPinRetry()
    fun showPinIncorrect()
    fun showPinVerified()
    fun requestValidation()
    fun showProgress()
    fun showFailure()
    fun showSuccess()
    fun showManualLoginQuestion()
    fun showAccountRecoveryQuestion()
    fun clearMessage()
}
