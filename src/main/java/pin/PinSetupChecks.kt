package pin

import app.crypto.setup.CryptographerCheckerFactory
import app.pin.PinAttemptsCounterRepositoryProvider
import app.pin.PinSetupRequestRepositoryProvider
import app.pin2.PinAttemptsExceededCheck
import app.pin2.PinSetupAvailability
import service.LoginCheck

object PinSetupChecks {

    /** Wrong PIN entries allowed before the user must log in with username and password. */
    private const val MAX_PIN_LOGIN_ATTEMPTS = 3

    /**
     * PIN login enabled, cryptography available and setup not yet declined.
     */
    @JvmStatic
    fun isPinSetupRequestPossibleCheck(): LoginCheck = PinSetupAvailability(
        ConfigurationHolder.pinConfiguration,
        CryptographerCheckerFactory.cryptographerChecker(),
        PinSetupRequestRepositoryProvider.pinSetupRequestRepository()
    )

    /**
     * Holds once the wrong PIN entries reach the limit.
     */
    @JvmStatic
    fun maxPinLoginAttemptsCheck(): LoginCheck = PinAttemptsExceededCheck(
        PinAttemptsCounterRepositoryProvider.pinAttemptsCounterRepository(),
        MAX_PIN_LOGIN_ATTEMPTS
    )
}
