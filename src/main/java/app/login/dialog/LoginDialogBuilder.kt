package app.login.dialog

import android.content.Context
import android.content.DialogInterface
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.preferences.model.LoginPreference

/**
 * Builds and shows a dialog that may store the credentials with a login preference.
 */
interface LoginDialogBuilder {
    fun buildDialog(
        context: Context,
        loginCredentials: LoginCredentials,
        loginCredentialsStorer: (LoginCredentials, LoginPreference) -> Unit
    )
}

/**
 * Declining only closes the dialog; nothing is stored.
 */
object DeclineClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
