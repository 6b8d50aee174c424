/*
 * Shows a non-cancellable alert with translated texts asking whether to remember login details.
 * Confirming stores the credentials as AUTO_LOGIN via AutoLoginClickListener, and declining goes
 * to DeclineClickListener.
 */
package app.login.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.preferences.model.LoginPreference
import di.TranslationsProvider

class AutoLoginDialogBuilder : LoginDialogBuilder {

    override fun buildDialog(
        context: Context,
        loginCredentials: LoginCredentials,
        loginCredentialsStorer: (LoginCredentials, LoginPreference) -> Unit
    ) {
        val alertText = TranslationsProvider.translations
        AlertDialog.Builder(context).run {
            // Back presses or outside taps therefore cannot close the dialog, so one of the two
            // button listeners always handles the choice.
            setCancelable(false)
            setMessage(alertText.rememberDetails)
            setPositiveButton(
                alertText.confirm,
                AutoLoginClickListener(
                    loginCredentialsStorer,
                    loginCredentials
                )
            )
            setNegativeButton(alertText.decline, DeclineClickListener)
        }.show()
    }
}
