/*
 * Shows a default-styled snackbar from a fragment; when the fragment has no view, nothing is
 * shown.
 */
package com.tormebex.nsdk.push.extensions

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import bundle.SnackbarStyles
import com.google.android.material.snackbar.Snackbar

fun Fragment.showSnackbar(
        @StringRes textResId: Int,
        duration: Int = Snackbar.LENGTH_SHORT,
        function: (Snackbar.() -> Unit) = {}
) {
    this.view?.let {
        val snackbar = Snackbar.make(it, textResId, duration)
        // The caller's block runs after the default styling, so it can override that styling.
        SnackbarStyles.applyDefaultStyle(snackbar).apply(function).show()
    }
}
