/*
 * Maps each non-PIN login option to a stored integer preference code and brings saved credentials
 * in line with it. Saving nothing rewrites the credentials to hold only the current ticket. Saving
 * the username drops the password. Auto-login leaves the password in place. PinLogin is ignored
 * here.
 */
package app.login4

import com.tormebex.login.domain.model.LoginOption
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginCredentials
import preference.LoginPreferenceRepository

class LoginPreferenceChanger(private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
                             private val loginCredentialsRepository: LoginCredentialsRepository) : LoginOptionHandler {

  override fun changeLoginPreferenceTo(loginOption: LoginOption) {

    when(loginOption){
      is LoginOption.SaveNothing ->
        {
          // Codes written here are 2 for SaveNothing, 1 for SaveUsername and 0 for AutoLogin, and
          // the PIN-aware changer writes 3 for PinLogin.
          loginPreferenceRepository.store(2)
          // only the ticket is kept
          loginCredentialsRepository
                  .storeCredentials(LoginCredentials(ticket = loginCredentialsRepository.getTicket()))
        }

      is LoginOption.SaveUsername ->
      {
        loginPreferenceRepository.store(1)
        // A null username leaves the stored username unchanged.
        loginOption.username?.let {
          loginCredentialsRepository.updateUsername(it)
        }
        loginCredentialsRepository.clearPassword()
      }

      is LoginOption.AutoLogin ->
      {
        loginPreferenceRepository.store(0)
        loginOption.username?.let{
          loginCredentialsRepository.updateUsername(it)
        }
      }

      // PIN login is the PIN-aware changer's to handle.
      is LoginOption.PinLogin -> Unit
    }
  }
}
