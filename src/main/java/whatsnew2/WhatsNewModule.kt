/*
 * Supplies the what's-new dialog as a DialogFragment, creating a new WhatsNewFragment on every
 * call.
 */
package whatsnew2

import androidx.fragment.app.DialogFragment
import app.whatsnew.ui.WhatsNewFragment

class WhatsNewModule {

    companion object {

        fun whatsNewDialog(): DialogFragment {
            return WhatsNewFragment()
        }
    }
}
