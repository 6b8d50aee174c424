/*
 * Builds the registration listener for a launch target and wires in the navigator and the URL
 * provider.
 */
package registration3

import app.registration.LaunchTarget
import registration2.RegistrationListener
import registration2.WeakRegistrationListener
import navigation.ActivityNavigator
import java.lang.ref.WeakReference

class DefaultRegistrationFlowProvider(
    private val registrationUrlProvider: RegistrationUrlProvider,
    private val uriLauncher: ActivityNavigator
): RegistrationFlowProvider {
    /**
     * mode is held only through a WeakReference, so this listener alone does not keep it
     * reachable.
     */
    override fun get(mode: LaunchTarget): RegistrationListener = WeakRegistrationListener(
        WeakReference(mode), uriLauncher, registrationUrlProvider)
}
