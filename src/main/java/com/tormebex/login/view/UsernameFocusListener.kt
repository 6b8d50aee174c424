/*
 * Validates the dialog's username through its view model with the sanitized text once the field
 * loses focus.
 */
package com.tormebex.login.view

import android.view.View
import util.TextSanitizer

internal class UsernameFocusListener(private val dialog: ReEnterCredentialsDialog) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            dialog.loginViewModel.validateUsername(TextSanitizer.toText(dialog.username.text))
        }
    }
}
