package app.login4

import com.tormebex.login.domain.model.LoginOption

/**
 * Changes the login preference to an option, keeping or dropping the stored credentials as it
 * needs.
 */
interface LoginOptionHandler {
    fun changeLoginPreferenceTo(loginOption: LoginOption)
}
