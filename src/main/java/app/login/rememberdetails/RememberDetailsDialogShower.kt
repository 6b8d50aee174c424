package app.login.rememberdetails

import android.content.Context
import app.login.dialog.AutoLoginDialogBuilder
import app.login.dialog.LoginDialogBuilder
import base.BaseActivity
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.preferences.model.LoginPreference

/**
 * Shows the remember details dialog for the given login credentials, handing
 * [loginCredentialsStorer] to the dialog so it can store them with a login preference.
 */
internal class RememberDetailsDialogShower(
    private val context: Context,
    private val rememberDetailsDialogBuilder: LoginDialogBuilder,
    private val loginCredentialsStorer: (LoginCredentials, LoginPreference) -> Unit,
) : RememberDetailsListener {

    /**
     * Convenience form that uses the activity as the context and an AutoLoginDialogBuilder to
     * build the dialog.
     */
    constructor(
        activity: BaseActivity,
        credentialsStorer: (LoginCredentials, LoginPreference) -> Unit
    ) : this (
        activity,
        AutoLoginDialogBuilder(),
        credentialsStorer
    )

    /**
     * Builds a new dialog on each call and passes the storer through unchanged.
     */
    override fun showRememberDetailsDialog(loginCredentials: LoginCredentials) =
        rememberDetailsDialogBuilder.buildDialog(context, loginCredentials, loginCredentialsStorer)
}
