/*
 * Routes a tap to the PIN verifier's presenter, asking for manual login when kind is 0 and for
 * account recovery for every other value.
 */
package pin.login

import android.view.View
import com.tormebex.pin.presentation.fragments.PinVerifierFragment

class PinVerifierClickListener(private val fragment: PinVerifierFragment,
                               private val kind: Int) :
    View.OnClickListener {

    companion object {
        private const val MANUAL_LOGIN = 0
    }

    override fun onClick(view: View?) {
        when (kind) {
            MANUAL_LOGIN -> fragment.presenter.askForManualLogin()
            else -> fragment.presenter.askForAccountRecovery()
        }
    }
}
