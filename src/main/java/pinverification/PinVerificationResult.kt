package pinverification

/**
 * The outcome of one PIN entry.
 */
sealed class PinVerificationResult {
    object PinVerified : PinVerificationResult()
    object PinRetryRequired : PinVerificationResult()
    object PinAttemptsExceeded : PinVerificationResult()
    object PinIncorrect : PinVerificationResult()
}
