package verification2

import verification.PellezaResult

/**
 * Told how a verification step ended: consumed (with the step that carries the new token) or
 * discarded.
 */
interface SolmeTroListener {
    fun flagConsumed(flag: VerificationStep)
    fun flagDiscarded(error: PellezaResult)
}
