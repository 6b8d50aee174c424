/*
 * Positive-button handler that stores the captured credentials with the AUTO_LOGIN preference
 * through the supplied callback, then dismisses the dialog.
 */
package app.login.dialog

import android.content.DialogInterface
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.preferences.model.LoginPreference

class AutoLoginClickListener(
    private val loginCredentialsStorer: (LoginCredentials, LoginPreference) -> Unit,
    private val loginCredentials: LoginCredentials
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        loginCredentialsStorer(
            loginCredentials,
            LoginPreference.AUTO_LOGIN
        )
        // Runs after storing, whichever button index was pressed.
        dialog.dismiss()
    }
}
