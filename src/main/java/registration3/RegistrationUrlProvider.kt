package registration3

import app.registration.RegistrationOrigin

/**
 * The registration page's URL for where registration was started from.
 */
interface RegistrationUrlProvider {
    fun getUrl(origin: RegistrationOrigin): String
}
