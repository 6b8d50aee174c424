package registration3

import app.registration.RegistrationOrigin

/**
 * Always provides the same registration URL
 */
class FixedRegistrationUrlProvider(private val registrationUrl: String) : RegistrationUrlProvider {
    /**
     * The origin is ignored, so every origin gets the URL given at construction.
     */
    override fun getUrl(origin: RegistrationOrigin) = registrationUrl
}
