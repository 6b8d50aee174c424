/*
 * Stores the account configuration as a process-wide value. When pin login is enabled in the pin
 * configuration, it also installs a login password storage verifier that combines a
 * preference-based verifier with a check on whether a pin setup request is possible. Calling
 * accountConfiguration() before configureWith throws, because the lateinit field is still unset.
 */
package analytics3

import app.account.AccountConfiguration
import app.login.PasswordStorageCheck
import pin.PinSetupChecks
import com.tormebex.login.domain.injector.preferenceBasedLoginPasswordStorageVerifier
import com.tormebex.login.domain.injector.withLoginPasswordStorageVerifier
import kotlin.jvm.JvmStatic
import pin.ConfigurationHolder

object AccountConfigurator {

    private lateinit var accountConfiguration: AccountConfiguration

    @JvmStatic
    fun accountConfiguration(): AccountConfiguration = accountConfiguration

    @JvmStatic
    fun configureWith(accountConfiguration: AccountConfiguration) {
         this.accountConfiguration = accountConfiguration

        if (ConfigurationHolder.pinConfiguration.pinLoginEnabled) {
            withLoginPasswordStorageVerifier(
                PasswordStorageCheck(
                    preferenceBasedLoginPasswordStorageVerifier(),
                    PinSetupChecks.isPinSetupRequestPossibleCheck()
                )
            )
        }
    }
}
