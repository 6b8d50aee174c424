package preferenceswitch

import app.login4.LoginOptionHandler
import app.login4.LoginPreferenceChanger
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector

object LoginPreferenceSwitcherInjector {

    /**
     * Each call builds a new changer over the login-preference and credentials stores.
     */
    @JvmStatic
    fun loginPreferenceSwitcher(): LoginOptionHandler = LoginPreferenceChanger(
        LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
        LoginRepositoryInjector.loginCredentialsRepository()
    )
}
