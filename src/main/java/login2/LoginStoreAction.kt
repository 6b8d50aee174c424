/*
 * Saves a login result through three steps in a fixed order: it stores the credentials, stores the
 * preference converted to an account login preference, and then publishes the login preferences.
 * The class is a function type, so callers invoke an instance directly with credentials and a
 * preference. The secondary constructor takes the credentials and preference repositories from
 * injectors. It builds the publisher from the session observable and the given LoginPublisher.
 */
package login2

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.observable.LoginPublisher
import com.tormebex.login.preferences.LoginPreferencesPublisher
import com.tormebex.login.preferences.account.toAccountLoginPreference
import com.tormebex.login.preferences.factory.loginPreferencePublisher
import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.session.observable.SessionObservableProvider
import preference.LoginPreferenceRepository

class LoginStoreAction(
    private val loginRepository: LoginCredentialsRepository,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val loginPreferencesPublisher: LoginPreferencesPublisher
) : (LoginCredentials, LoginPreference) -> Unit {

    constructor(
        loginPublisher: LoginPublisher,
        loginRepository: LoginCredentialsRepository = LoginRepositoryInjector.loginCredentialsRepository()
    ) : this(
        loginRepository,
        LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
        loginPreferencePublisher(SessionObservableProvider.getSessionObservable(), loginPublisher)
    )

    override fun invoke(loginCredentials: LoginCredentials, loginPreference: LoginPreference) {
        loginRepository.storeCredentials(loginCredentials)
        loginPreferenceRepository.store(loginPreference.toAccountLoginPreference())
        // Runs only after both stores succeed; an exception from either store skips the publish.
        loginPreferencesPublisher.publish()
    }
}
