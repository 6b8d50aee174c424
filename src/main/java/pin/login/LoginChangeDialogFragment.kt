/*
 * Shows a yes/no confirmation before the login method is switched, keeping the operation type in
 * the fragment arguments so it survives recreation. A factory builds the fragment, and onAttach
 * resolves a listener from the host context or the target fragment. onCreate then reads the
 * operation type back, and the positive button's LoginChangeClickListener calls the matching
 * callback. onDetach swaps in a no-op listener so that a late click cannot reach a detached host.
 */
package pin.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import noop.NoOpFactory
import who.whsportsbookitaly.R

@Instrumented
class LoginChangeDialogFragment : DialogFragment(), TraceFieldInterface {

    companion object {

        /**
         * These values are stored under the "operationType" argument key and compared in
         * LoginChangeClickListener, so both factories must use them.
         */
        internal const val OPERATION_CHANGE_TO_MANUAL = 0
        internal const val OPERATION_CHANGE_TO_ACCOUNT_RECOVERY_QUESTION = 1

        @JvmStatic
        fun manualLoginQuestionDialog(): LoginChangeDialogFragment {
            val fragment = LoginChangeDialogFragment()
            val arguments = Bundle()
            arguments.putInt("operationType", OPERATION_CHANGE_TO_MANUAL)
            fragment.arguments = arguments
            return fragment
        }

        @JvmStatic
        fun accountRecoveryQuestionDialog(): LoginChangeDialogFragment {
            val fragment = LoginChangeDialogFragment()
            val arguments = Bundle()
            arguments.putInt("operationType", OPERATION_CHANGE_TO_ACCOUNT_RECOVERY_QUESTION)
            fragment.arguments = arguments
            return fragment
        }
    }

    interface LoginChangeListener {
        fun onManualLoginConfirmed()

        fun onAccountRecoveryConfirmed()
    }

    /**
     * onCreate overwrites this from the arguments; the default applies only until then.
     */
    var operationType = OPERATION_CHANGE_TO_MANUAL
    lateinit var loginChangeListener: LoginChangeListener

    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context wins over the target fragment. If neither implements the interface, a
        // logged no-op is used, so a click never reaches an uninitialised lateinit.
        loginChangeListener = when {
            this.context is LoginChangeListener -> this.context as LoginChangeListener
            targetFragment is LoginChangeListener -> targetFragment as LoginChangeListener
            else -> {
                Log.w(javaClass.simpleName,
                    "The view using this fragment does not implement the ${LoginChangeListener::class.java}")
                NoOpFactory.noOpOf(LoginChangeListener::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LoginChangeDialogFragment")
        try {
            TraceMachine.enterMethod(null, "LoginChangeDialogFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "LoginChangeDialogFragment#onCreate", null)
        }

        super.onCreate(savedInstanceState)
        // A missing arguments bundle falls back to manual, and getInt itself yields 0 (manual)
        // when the key is absent.
        operationType = arguments?.getInt("operationType") ?: OPERATION_CHANGE_TO_MANUAL

        TraceMachine.exitMethod()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.pin_message_this_will_change_your_login_method)
        builder.setPositiveButton(R.string.pin_yes,
            LoginChangeClickListener(fragment = this))
        // A null listener means "no thanks" only dismisses the dialog.
        builder.setNegativeButton(R.string.pin_no_thanks, null)
        return builder.create()
    }

    override fun onDetach() {
        super.onDetach()
        loginChangeListener = NoOpFactory.noOpOf(LoginChangeListener::class.java)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
