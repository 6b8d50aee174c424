/*
 * Returns true only when PIN login is enabled in the configuration, crypto is available and the
 * repository says PIN setup should be requested.
 */
package app.pin2

import crypto.CryptoAvailability
import pin3.PinSetupRequestRepository
import pin.PinConfiguration
import service.LoginCheck

class PinSetupAvailability(
    private val pinConfiguration: PinConfiguration,
    private val cryptographerChecker: CryptoAvailability,
    private val pinSetupRequestRepository: PinSetupRequestRepository
) : LoginCheck {

    override fun isValid(): Boolean {
        return pinConfiguration.pinLoginEnabled &&
                cryptographerChecker.isAvailable() &&
                pinSetupRequestRepository.shouldRequestPinSetup()
    }
}
