/*
 * Shows a yes or no dialog asking the user to set up a PIN and hands each answer to a presenter.
 * The fragment acts as the presenter's navigator: the presenter calls back into goToPinSetup to
 * launch the PIN setup activity, or close to finish the host activity. Yes starts the setup flow,
 * no records not to ask again, and a cancel reports the request as cancelled.
 */
package app.pinsetup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.login3.PinSetupNavigator
import app.login3.PinSetupPresenter2
import app.pin.PinSetupRequestRepositoryProvider
import preferenceswitch.LoginPreferenceSwitcherInjector as LoginPreferenceSwitcherProvider
import com.tormebex.pinlogin.view.PinSetupActivity
import navigation.ActivityNavigator
import navigation.ActivityNavigatorImpl
import who.whsportsbookitaly.R

class PinSetupRequestDialogFragment : DialogFragment(), PinSetupNavigator {

    /**
     * Built at construction and reused for every navigation, so it targets only PinSetupActivity.
     */
    private val pinSetupLauncher: ActivityNavigator = ActivityNavigatorImpl(PinSetupActivity::class.java)
    /**
     * Created with the fragment itself as navigator, along with repository and switcher objects
     * taken from their providers, so it exists before any dialog is built.
     */
    private val presenter = PinSetupPresenter2(
        this,
        PinSetupRequestRepositoryProvider.pinSetupRequestRepository(),
        LoginPreferenceSwitcherProvider.loginPreferenceSwitcher()
    )

    override fun close() {
        activity?.finish()
    }

    override fun goToPinSetup() {
        // Navigation needs a context, so nothing happens if the fragment is no longer attached.
        context?.let {
            pinSetupLauncher.navigate(it, "")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.pin_setup_request_title)
            setMessage(R.string.pin_setup_request_message)
            setPositiveButton(R.string.pin_yes) { dialog, which ->
                presenter.startPinSetupFlow()
            }
            setNegativeButton(R.string.pin_no_thanks) { dialog, which ->
                presenter.doNotShowAgain()
            }
        }
        // Touches outside the dialog do not dismiss it, so the user has to answer through the
        // buttons; any cancel that does happen still goes to the presenter.
        val dialog = builder.create().apply {
            setCanceledOnTouchOutside(false)
            setOnCancelListener {
                presenter.cancelPinSetupRequest()
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Marks the fragment as non-cancelable before the base view is created, so the back key is
        // not meant to dismiss the dialog.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
