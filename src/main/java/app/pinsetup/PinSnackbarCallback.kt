/*
 * Forwards each snackbar dismissal, with its event code, to a listener before the base callback
 * runs; if none is supplied, the default listener comes from NoOpFactory.noOpOf.
 */
package app.pinsetup

import com.google.android.material.snackbar.Snackbar
import noop.NoOpFactory

class PinSnackbarCallback(pinSnackbarListener: PinSnackbarListener = NoOpFactory.noOpOf(PinSnackbarCallback.PinSnackbarListener::class.java)) : Snackbar.Callback() {

    private val listener: PinSnackbarListener = pinSnackbarListener

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        listener.onPinSnackbarDismissed(transientBottomBar, event)
        super.onDismissed(transientBottomBar, event)
    }

    interface PinSnackbarListener {

        fun onPinSnackbarDismissed(snackbar: Snackbar?, event: Int)
    }
}
