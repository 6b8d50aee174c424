package verification2

/**
 * A verification step and the token that belongs to it.
 */
sealed class VerificationStep {

    /**
     * Contact verification.
     */
    data class ContactVerification(val token: String) : VerificationStep()

    /**
     * Tnc verification.
     */
    data class TncVerification(val token: String) : VerificationStep()
}
