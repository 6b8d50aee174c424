/*
 * Confirmation dialog for switching the login preference, with decisions handed to
 * LoginPreferenceSwitchPresenter. newInstance stores the title and body string resource ids and
 * the target preference in the fragment arguments. onCreate builds the presenter from the stored
 * preference and that target, and onCreateDialog shows OK and Cancel buttons. OK calls
 * onConfirmed, while Cancel or a dialog cancel calls onDeclined. Calls to
 * showLoginPreferenceSelected through LoginPreferenceSwitchView are forwarded to the listener
 * given to setPreferenceChangedListener.
 */
package loginpreference

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.account.view.NoOpLoginPreferenceChangedListener
import login3.LoginPreferenceSwitchPresenter
import login3.LoginPreferenceSwitchView
import preferenceswitch.LoginPreferenceSwitcherInjector

class LoginPreferenceConfirmationDialog : DialogFragment(), DialogInterface.OnClickListener, LoginPreferenceSwitchView {

    private var presenter: LoginPreferenceSwitchPresenter? = null
    /**
     * Starts as the shared no-op listener, so a change reported before a listener is set is
     * dropped.
     */
    private var preferenceChangedListener: LoginPreferenceChangeListener =
        NoOpLoginPreferenceChangedListener.NO_OP_INSTANCE

    /**
     * Yields 0 both when arguments are null and when the key is absent, since Bundle.getInt
     * defaults to 0.
     */
    private fun getIntArgument(key: String): Int = arguments?.getInt(key) ?: 0

    /**
     * A cancel counts as declining, the same as the negative button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter?.onDeclined()
    }

    /**
     * Every button other than positive declines; onConfirmed receives null.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            presenter?.onConfirmed(null)
        } else {
            presenter?.onDeclined()
        }
    }

    /**
     * The presenter is created before onCreateDialog, so it exists before any button callback. The
     * repository is fetched twice, once for the current preference and once as a dependency.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LoginPreferenceSwitchPresenter(
            LoginPreferenceRepositoryInjector.loginPreferenceRepository().retrieveOrDefault(),
            getIntArgument(extraLoginPreference),
            LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
            LoginPreferenceSwitcherInjector.loginPreferenceSwitcher(),
            this
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(getIntArgument(extraDialogTitle))
            .setMessage(getIntArgument(extraDialogBody))
            .setPositiveButton(android.R.string.ok, this)
            .setNegativeButton(android.R.string.cancel, this)
            .create()
            .apply {
                // Back presses and outside touches cannot dismiss the dialog, so the user must
                // choose a button.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Once the presenter is cleared, the null-safe calls turn any later callbacks into no-ops.
        presenter = null
    }

    fun setPreferenceChangedListener(loginPreferenceChangedListener: LoginPreferenceChangeListener) {
        preferenceChangedListener = loginPreferenceChangedListener
    }

    override fun showLoginPreferenceSelected(loginPreference: Int) {
        preferenceChangedListener.onPreferenceChangedTo(loginPreference)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun showPinSetupScreen() {}

    companion object {
        private const val extraDialogTitle = "extraDialogTitle"
        private const val extraDialogBody = "extraDialogBody"
        private const val extraLoginPreference = "extraLoginPreference"

        /**
         * Passing the values as arguments lets them survive when the system recreates the
         * fragment.
         */
        fun newInstance(dialogTitle: Int, dialogBody: Int, loginPreference: Int): LoginPreferenceConfirmationDialog {
            val arguments = bundleOf(
                extraDialogTitle to dialogTitle,
                extraDialogBody to dialogBody,
                extraLoginPreference to loginPreference
            )

            return LoginPreferenceConfirmationDialog().apply { this.arguments = arguments }
        }
    }
}
