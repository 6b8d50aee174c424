package registration3

import app.registration.LaunchTarget
import registration2.RegistrationListener

/**
 * The listener that starts registration from the given target.
 */
interface RegistrationFlowProvider {
    fun get(mode: LaunchTarget): RegistrationListener
}
