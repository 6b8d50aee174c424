package pin.login

/**
 * The PIN setup screen's fragment, told when the back key is pressed.
 */
interface PinSetupCallbacks {
    fun onBackPressed()
}
