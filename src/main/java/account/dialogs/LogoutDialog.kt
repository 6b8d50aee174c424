/*
 * Shows a title-less goodbye dialog whose heading includes a user name. newInstance puts the name
 * into the fragment arguments. onCreateView takes the name from saved state if present, otherwise
 * from the arguments, and formats it into the goodbye string. onSaveInstanceState writes it back
 * under its own key, so a recreated dialog shows the same name.
 */
package account.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import who.whsportsbookitaly.R

@Instrumented
class LogoutDialog : DialogFragment(), TraceFieldInterface {
    /**
     * Only onCreateView assigns this, and onSaveInstanceState reads it, so the view must have been
     * created before state is saved.
     */
    lateinit var userName: String

    companion object {
        val TAG: String = LogoutDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(userName: String): LogoutDialog {
            val dialog = LogoutDialog()
            // This argument key must match the one read in onCreateView.
            dialog.arguments = bundleOf("user_first_name" to userName)
            return dialog
        }
    }

    override fun _nr_setTrace(trace: Trace?) {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TraceMachine.enterMethod(null, "LogoutDialogFragment#onCreateView", null)
        val fragmentView = LayoutInflater.from(context).inflate(R.layout.fragment_logout, container, false)
        // Grab the textview and set the text
        val logoutTitle = fragmentView.findViewById<TextView>(R.id.logout_title)
        // A saved value takes precedence over the argument. If the argument key is absent the name
        // is empty, and requireArguments throws when the dialog was created without arguments, for
        // example without newInstance.
        userName = savedInstanceState?.getString("user_name_extra") ?: requireArguments().getString("user_first_name", "")
        // The name fills the placeholder in the goodbye string resource.
        logoutTitle.text = getString(R.string.account_logout_goodbye, userName)
        TraceMachine.exitMethod()
        return fragmentView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply{
            // This key differs from the argument key, and onCreateView checks it first.
            putString("user_name_extra", userName)
        })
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
