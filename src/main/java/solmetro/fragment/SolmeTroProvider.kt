package solmetro.fragment

import verification2.SolmeTroListener
import verification2.VerificationStep

/**
 * Starts a verification step (T&C or contact verification) and reports its outcome to the listener.
 */
interface SolmeTroProvider {
    fun start(solmeTro: VerificationStep, listener: SolmeTroListener)
}
