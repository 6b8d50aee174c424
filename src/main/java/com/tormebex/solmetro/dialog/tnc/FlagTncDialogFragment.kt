/*
 * Shows a full-screen terms-and-conditions dialog that the user cannot cancel, and sends the
 * user's accept or decline taps to a FlagTncDialogViewModel that the constructor builds from the
 * token and listener. The fragment observes three LiveData streams from that model. finish
 * dismisses the fragment, rejectConfirmation shows or hides a yes/no alert, and status switches
 * the accept button between its idle and progress children. onCreateView creates the alert and the
 * accept button, and it must run before any observer fires; LiveData only delivers to an owner
 * that is at least started, which happens after the view is created.
 */
package com.tormebex.solmetro.dialog.tnc

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.tormebex.login.model.OperationState
import com.tormebex.uicommon.widgets.ProgressButton
import app.solmetro.SolmeTroConfigurationHolder
import event.EventObserver
import factory.flapiHardFlagStrategy
import tnc.AcceptTncListener
import tnc.DeclineTncListener
import verification2.SolmeTroListener
import who.whsportsbookitaly.R

/**
 * Both constructor arguments are used only to build the view model, so the fragment keeps no other
 * copy of them.
 */
class FlagTncDialogFragment(tncToken: String, listener: SolmeTroListener) : DialogFragment() {

    @JvmField internal val viewModel: FlagTncDialogViewModel
    private lateinit var acceptProgressButton: ProgressButton

    private lateinit var confirmationDialog: Dialog

    init {
        viewModel = FlagTncDialogViewModel(
            solmeTroStrategy = flapiHardFlagStrategy(),
            solmeTroListener = listener,
            token = tncToken
        ).apply {
            // This event is the only way the dialog is dismissed, because onCreateView turns
            // isCancelable off.
            finish.observe(this@FlagTncDialogFragment, EventObserver { dismiss() })
            rejectConfirmation.observe(this@FlagTncDialogFragment, Observer { tncRejected ->
                if (tncRejected) confirmationDialog.show() else confirmationDialog.dismiss()
            })
            // Child 1 is shown while a request runs and child 0 otherwise; any other state leaves
            // the button unchanged.
            status.observe(this@FlagTncDialogFragment, Observer { state ->
                when (state) {
                    is OperationState.InProgress -> acceptProgressButton.displayedChild = 1
                    is OperationState.Idle -> acceptProgressButton.displayedChild = 0
                    else -> Unit
                }
            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.App_Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.fragment_tnc, container, false)

        isCancelable = false

        acceptProgressButton = view.findViewById(R.id.tnc_button_accept)

        val tncDescription: TextView = view.findViewById(R.id.tnc_description)
        val tncText: String = run {

            val tncText = getString(R.string.accept_terms_and_conditions_body)

            // If the configuration has no URL, the bundled default is used, and the resulting URL
            // fills the placeholder in the body string.
            val tncUrl: String = SolmeTroConfigurationHolder.solmeTroConfiguration().pellezaConfiguration.tncConfiguration.url
                ?: getString(R.string.accept_terms_and_conditions_default_url)

            String.format(tncText, tncUrl)
        }

        // Render the HTML body and make its links clickable
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // Flag 0 is the legacy HTML mode.
            tncDescription.text = Html.fromHtml(tncText, 0)
        } else {
            @Suppress("DEPRECATION")
            tncDescription.text = Html.fromHtml(tncText)
        }
        tncDescription.movementMethod = LinkMovementMethod.getInstance()

        acceptProgressButton.setOnClickListener { viewModel.userTncDecision(true) }
        view.findViewById<View>(R.id.tnc_button_decline).setOnClickListener { viewModel.userTncDecision(false) }

        // The alert is built once per view and is shown or hidden only by the rejectConfirmation
        // observer; its button listeners are given this fragment.
        confirmationDialog = AlertDialog.Builder(context)
                .setMessage(R.string.accept_terms_and_conditions_confirmation)
                .setNegativeButton(android.R.string.no, DeclineTncListener(this))
                .setPositiveButton(android.R.string.yes, AcceptTncListener(this)).create()

        return view
    }

    override fun onDestroyView() {
        // The check covers a view that was destroyed before onCreateView assigned the alert;
        // dismissing it here keeps it from outliving the view.
        if (::confirmationDialog.isInitialized) confirmationDialog.dismiss()
        super.onDestroyView()
    }

    companion object {
        val TAG: String = FlagTncDialogFragment::class.java.simpleName
    }
}
