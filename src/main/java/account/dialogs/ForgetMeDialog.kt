/*
 * Shows a title-less confirmation dialog with cancel and logout buttons and passes each tap to the
 * host that attached it. onAttach keeps the host context as the listener only if it implements
 * LogoutConfirmationListener, otherwise it logs an error, and onDetach clears it. Taps reach the
 * host only while it is attached; otherwise they do nothing. onCreateView wraps the layout
 * inflation in a trace segment.
 */
package account.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import session.logout.LogoutConfirmationListener
import who.whsportsbookitaly.R

@Instrumented
class ForgetMeDialog : DialogFragment(), TraceFieldInterface {
    /**
     * This is null when the host does not implement the interface or after detach, and the safe
     * calls in the click handlers then drop the tap.
     */
    private var logoutConfirmationListener: LogoutConfirmationListener? = null

    companion object {
        val TAG: String = ForgetMeDialog::class.java.simpleName
    }

    /**
     * The interface requires this trace setter; here it ignores its argument.
     */
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LogoutConfirmationListener) {
            logoutConfirmationListener = context
        } else {
            Log.e(TAG, "$context must implement LogoutConfirmationListener for dialog to work")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature is requested here because the fragment's view is placed into the
        // dialog only later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This opens a trace segment that exitMethod closes just before the view is returned.
        TraceMachine.enterMethod(null, "ForgetMeDialogFragment#onCreateView", null)
        // It inflates with the fragment's context instead of the given inflater. attachToRoot is
        // false because the dialog attaches the returned view itself.
        val fragmentView = LayoutInflater.from(context).inflate(R.layout.fragment_forget_me, container, false)
        fragmentView.findViewById<View>(R.id.forget_me_button_cancel).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?) {
                logoutConfirmationListener?.onCancel()
            }
        })
        fragmentView.findViewById<View>(R.id.forget_me_button_logout).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?) {
                logoutConfirmationListener?.onLogout()
            }
        })
        TraceMachine.exitMethod()
        return fragmentView
    }

    override fun onDetach() {
        super.onDetach()
        logoutConfirmationListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
