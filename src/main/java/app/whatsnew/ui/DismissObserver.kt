package app.whatsnew.ui

import androidx.lifecycle.Observer
import status.Status2

/**
 * Closes the what's-new dialog when the view model signals dismissal.
 */
internal class DismissObserver(
        private val fragment: WhatsNewFragment
) : Observer<Status2.Idle> {

    override fun onChanged(idle: Status2.Idle) {
        fragment.dismiss()
    }
}
