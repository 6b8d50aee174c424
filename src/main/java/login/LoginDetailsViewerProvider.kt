/*
 * Selects a remember-details listener from a flag fixed at construction; when it is enabled, the
 * dialog shower receives the activity and the credential-storing callback.
 */
package login

import app.login.rememberdetails.NoOpRememberDetailsListener
import app.login.rememberdetails.RememberDetailsDialogShower
import app.login.rememberdetails.RememberDetailsListener
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.preferences.model.LoginPreference
import base.BaseActivity

/**
 * Supplies the [RememberDetailsListener] to use, depending on [detailsEnabled].
 */
class LoginDetailsViewerProvider(
        private val activity: BaseActivity,
        private val credentialsStorer: (LoginCredentials, LoginPreference) -> Unit,
        private val detailsEnabled: Boolean
) {

    /**
     * This is a getter, not a stored value: each read constructs a fresh listener, so two reads
     * never return the same object.
     */
    val detailsViewer: RememberDetailsListener
        get() = if (detailsEnabled) {
            RememberDetailsDialogShower(activity, credentialsStorer)
        } else {
            NoOpRememberDetailsListener()
        }
}
