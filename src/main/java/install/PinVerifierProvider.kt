/*
 * Assembles a new PIN login verifier on each call from the login repository, the attempts counter,
 * the maximum-attempts check and PinHashingFactory's hasher.
 */
package install

import app.pin.PinAttemptsCounterRepositoryProvider
import app.pin2.PinLoginVerifier
import app.pin2.PinVerifier
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import di.PinHashingFactory
import pin.PinSetupChecks

object PinVerifierProvider {
    @JvmStatic
    fun pinVerifier(): PinLoginVerifier = PinVerifier(
        PinLoginRepositoryInjector.pinLoginRepository(),
        PinAttemptsCounterRepositoryProvider.pinAttemptsCounterRepository(),
        PinSetupChecks.maxPinLoginAttemptsCheck(),
        PinHashingFactory.hasher()
    )
}
