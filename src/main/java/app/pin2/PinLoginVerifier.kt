package app.pin2

import pinverification.PinVerificationResult

/**
 * Checks an entered PIN against the stored one.
 */
interface PinLoginVerifier {
    fun attemptPinVerification(pinValue: String): PinVerificationResult
}
