package com.tormebex.nsdk.push.extensions

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import bundle.applyDefaultStyle
import com.google.android.material.snackbar.Snackbar

fun Fragment.showSnackbar(
        @StringRes textResId: Int,
        duration: Int = Snackbar.LENGTH_SHORT,
        function: (Snackbar.() -> Unit) = {}
) {
    // Does nothing when the fragment has no view; the caller's block runs after the default style,
    // so it can override it.
    this.view?.let {
        val snackbar = Snackbar.make(it, textResId, duration)
        snackbar.applyDefaultStyle().apply(function).show()
    }
}
