package pin

import app.crypto.setup.CryptographerCheckerFactory
import app.pin.PinSetupRequestRepositoryProvider
import app.pin2.PinSetupAvailability
import service.LoginCheck

object PinSetupChecks {

    /**
     * PIN login enabled, cryptography available and setup not yet declined.
     */
    @JvmStatic
    fun isPinSetupRequestPossibleCheck(): LoginCheck = PinSetupAvailability(
        ConfigurationHolder.pinConfiguration,
        CryptographerCheckerFactory.cryptographerChecker(),
        PinSetupRequestRepositoryProvider.pinSetupRequestRepository()
    )
}
