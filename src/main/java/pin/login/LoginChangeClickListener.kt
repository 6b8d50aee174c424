/*
 * Forwards a positive dialog click to the fragment's listener, choosing the callback from the
 * fragment's operation type.
 */
package pin.login

import android.content.DialogInterface

class LoginChangeClickListener(private val fragment: LoginChangeDialogFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other operation type falls through with no callback.
        when (fragment.operationType) {
            LoginChangeDialogFragment.OPERATION_CHANGE_TO_MANUAL -> fragment.loginChangeListener.onManualLoginConfirmed()
            LoginChangeDialogFragment.OPERATION_CHANGE_TO_ACCOUNT_RECOVERY_QUESTION -> fragment.loginChangeListener.onAccountRecoveryConfirmed()
        }
    }
}
