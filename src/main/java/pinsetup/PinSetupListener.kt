package pinsetup

/**
 * Told how the PIN setup ended: set, done (closing), cancelled or failed.
 */
interface PinSetupListener {
    fun onSuccess()
    fun onDone()
    fun onCancelled()
    fun onFailure()
}
