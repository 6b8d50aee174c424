package com.tormebex.login.view

private const val DEFAULT_DIALOG_TITLE = "default_error_title"
private const val DEFAULT_DIALOG_BODY = "default_error_body"
private const val EXTRA_ERROR_DATA = "errorData"

/**
 * Derived from the class simple name, so renaming the class changes this tag.
 */
internal val DIALOG_TAG: String = LoginErrorDialogFragment::class.java.simpleName
internal val LISTENER_TAG = LoginErrorDialogFragment.LoginErrorActionListener::class.java
