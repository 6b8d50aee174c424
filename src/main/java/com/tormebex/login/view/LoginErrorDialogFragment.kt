/*
 * Builds a login error dialog and tells a listening host when it is dismissed. DialogInjector puts
 * the ErrorData into the arguments under one key. onCreateDialog reads it back and passes it to
 * the injected factory. onDismiss notifies the parent fragment or, failing that, the activity.
 */
package com.tormebex.login.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tormebex.login.domain.injector.LoginErrorDialogFactoryInjector
import com.tormebex.login.domain.model.ErrorData

private const val DEFAULT_DIALOG_TITLE = "default_error_title"
private const val DEFAULT_DIALOG_BODY = "default_error_body"
private const val EXTRA_ERROR_DATA = "errorData"

internal val DIALOG_TAG: String = LoginErrorDialogFragment::class.java.simpleName
internal val LISTENER_TAG = LoginErrorDialogFragment.LoginErrorActionListener::class.java

/**
 * Shows a login error with its "more info" link; without error data it shows the default error.
 * Its dismissal is told to the parent fragment or the activity, whichever listens.
 */
class LoginErrorDialogFragment : DialogFragment() {

    interface LoginErrorActionListener {
        fun onErrorDismissed()
        fun onErrorConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No arguments or a null entry falls back to the default title and body, so create always
        // gets data.
        val errorData = arguments?.getSerializable(EXTRA_ERROR_DATA) as ErrorData?
            ?: ErrorData(DEFAULT_DIALOG_TITLE, DEFAULT_DIALOG_BODY)
        return LoginErrorDialogFactoryInjector.loginErrorDialogFactory(requireContext()).create(errorData)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The parent fragment is checked before the activity; if neither implements the listener,
        // nobody is notified.
        listOfNotNull(parentFragment, activity).firstOrNull(LISTENER_TAG::isInstance)
            ?.let { LISTENER_TAG.cast(it).onErrorDismissed() }
    }

    object DialogInjector {

        @JvmStatic
        fun loginErrorDialog(errorData: ErrorData?): LoginErrorDialogFragment =
            LoginErrorDialogFragment().apply {
                // A null errorData is stored as is, and onCreateDialog later turns it into the
                // default error.
                arguments = Bundle().apply { putSerializable(EXTRA_ERROR_DATA, errorData) }
            }
    }
}
