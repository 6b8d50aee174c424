package pin3

/**
 * Whether the user should still be asked to set up a PIN.
 */
interface PinSetupRequestRepository {
    fun setShouldRequestPinSetup(shouldRequestPinSetup: Boolean)
    fun shouldRequestPinSetup(): Boolean
}
