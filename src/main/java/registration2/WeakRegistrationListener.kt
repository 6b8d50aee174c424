package registration2

import app.registration.LaunchTarget
import app.registration.RegistrationOrigin
import navigation.ActivityNavigator
import registration3.RegistrationUrlProvider
import java.lang.ref.WeakReference

/**
 * Opens the registration page from the launch target while it is still alive; once it is gone,
 * starting registration does nothing.
 */
class WeakRegistrationListener(
    private val launchTarget: WeakReference<LaunchTarget>,
    private val uriLauncher: ActivityNavigator,
    private val registrationUrlProvider: RegistrationUrlProvider
) : RegistrationListener {

    override fun startRegistration(origin: RegistrationOrigin) {
        val context = when (val target = launchTarget.get() ?: return) {
            is LaunchTarget.FromContext -> target.context
            is LaunchTarget.FromActivity -> target.activity
        }
        uriLauncher.navigate(context, registrationUrlProvider.getUrl(origin))
    }
}
