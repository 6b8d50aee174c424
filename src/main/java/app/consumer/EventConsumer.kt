package app.consumer

import verification.CasOutcome
import verification2.VerificationStep

/**
 * Consumes a verification step and gives its outcome, or null when the step is not its own.
 */
interface EventConsumer {
    suspend fun consume(step: VerificationStep): CasOutcome?
}
