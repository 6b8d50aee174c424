/*
 * Ends any verification step at once by reporting it as discarded with a canceled result.
 */
package solmetro.fragment

import verification.PellezaResult
import verification2.SolmeTroListener
import verification2.VerificationStep

/**
 * discards current solmetro
 * */
internal class DiscardingSolmeTroHandler : SolmeTroProvider {

    override fun start(solmeTro: VerificationStep, listener: SolmeTroListener) {
        // The step itself is ignored, so every kind of step gets the same outcome.
        listener.flagDiscarded(PellezaResult.Canceled)
    }
}
