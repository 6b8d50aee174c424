package preferenceswitch

import app.login4.LoginOptionHandler
import app.login4.LoginPreferenceChanger
import app.login4.PinAwareLoginPreferenceChanger
import app.pin.PinAttemptsCounterRepositoryProvider
import app.pin.PinSetupRequestRepositoryProvider
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector

object LoginPreferenceSwitcherInjector {

    /**
     * Each call builds a new changer over the login-preference and credentials stores; the PIN
     * login is stored by the PIN-aware changer around it, which also drops the PIN on leaving it.
     */
    @JvmStatic
    fun loginPreferenceSwitcher(): LoginOptionHandler = PinAwareLoginPreferenceChanger(
        LoginPreferenceChanger(
            LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
            LoginRepositoryInjector.loginCredentialsRepository()
        ),
        PinLoginRepositoryInjector.pinLoginRepository(),
        LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
        PinSetupRequestRepositoryProvider.pinSetupRequestRepository(),
        PinAttemptsCounterRepositoryProvider.pinAttemptsCounterRepository()
    )
}
