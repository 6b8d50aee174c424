/*
 * A fragment that runs a PIN entry screen: it forwards each change of the typed PIN to a
 * PinPresenter and carries out the presenter's display commands on the PIN view, keypad, progress
 * bar and login option buttons. Outcomes that leave this screen (verified PIN, manual login,
 * account recovery, validation request) are posted to a view model shared with the hosting
 * activity. PIN state pushed by that view model is fed back into the presenter. The presenter and
 * view model are created in onViewCreated, so every callback relies on it having run first, and
 * the presenter's state survives recreation through the instance bundle.
 */
package com.tormebex.pin.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.pin.presentation.model.PinInputMessage
import com.tormebex.pin.presentation.model.PinState
import com.tormebex.pin.presentation.widgets.AnimatedPinInput
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.presentation.widgets.PinView
import pin.actions.PinAnalyticsProvider
import pin.PinSetupChecks
import install.PinValidatorProvider
import install.PinVerifierProvider
import pin.login.LoginChangeDialogFragment
import pin.PinPresenter
import verification.PinVerifierView
import pin2.PinViewModel as SharedPinViewModel
import who.whsportsbookitaly.R

@Instrumented
class PinVerifierFragment : Fragment(),
    LoginChangeDialogFragment.LoginChangeListener, PinView.PinInputListener,
    PinVerifierView, TraceFieldInterface {

    /**
     * Fetched from the activity's ViewModelProvider, so it is the same instance the activity and
     * any other fragment scoped to that activity see.
     */
    private lateinit var sharedPinViewModel: SharedPinViewModel
    /**
     * Rebuilt on every onViewCreated; the keypad and observer lambdas read this field when they
     * fire, so they always reach the current presenter.
     */
    internal lateinit var presenter: PinPresenter

    internal lateinit var pinInput: AnimatedPinInput
    private lateinit var pinNumericKeyboard: NumericKeyboardView
    private lateinit var manualLogin: Button
    private lateinit var forgotDetails: Button
    private lateinit var pinView: PinView
    private lateinit var pinLoginOptions: View
    private lateinit var pinProgress: ProgressBar

    override fun _nr_setTrace(trace: Trace?) {
        // Tracing hook required by the instrumentation interface; nothing to store here.
    }

    /**
     * Reached from both the manual login button and the confirmed dialog; it only posts to the
     * shared view model and leaves navigation to whoever observes it.
     */
    override fun triggerManualLogin() = sharedPinViewModel.postManualLogin()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // The trace enter and exit calls bracket only the layout inflation.
        TraceMachine.enterMethod(null,"PinVerifierFragment#onCreateView",null)
        val view = inflater.inflate(R.layout.fragment_pin_verifier, container, false)
        TraceMachine.exitMethod()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinInput = view.findViewById(R.id.pinInput)
        pinNumericKeyboard = view.findViewById(R.id.pinNumericKeyboard)
        manualLogin = view.findViewById(R.id.manualLogin)
        forgotDetails = view.findViewById(R.id.forgotDetails)
        pinView = view.findViewById(R.id.pinView)
        pinLoginOptions = view.findViewById(R.id.pinLoginOptions)
        pinProgress = view.findViewById(R.id.pinProgress)
        // Binds the keypad to pinInput so key presses edit that field, then tells the presenter
        // after each key click.
        pinNumericKeyboard.updateSelectionIn(pinInput)
        pinNumericKeyboard.setAfterOnClickAction({ presenter.onPinInputTriggered() })
        manualLogin.setOnClickListener { triggerManualLogin() }
        forgotDetails.setOnClickListener { showAccountRecoveryQuestion() }
        pinView.pinInputListener = this
        presenter = PinPresenter(
            this,
            PinVerifierProvider.pinVerifier(),
            PinValidatorProvider.configuredPinValueValidator(),
            PinSetupChecks.maxPinLoginAttemptsCheck(),
            PinAnalyticsProvider.pinAnalytics()
        )
        // The lambda throws its own Exception before checkNotNull can build its message, so a
        // detached fragment fails with that exception rather than IllegalStateException.
        checkNotNull(activity) {
            throw Exception("Invalid Activity - could not initialize view model")
        }.also {
            sharedPinViewModel = ViewModelProvider(it).get(SharedPinViewModel::class.java)
        }
        // Scoped to viewLifecycleOwner so state updates stop once this view is destroyed and are
        // not delivered to stale widgets.
        sharedPinViewModel.pinStateAction.observe(
            viewLifecycleOwner,
            Observer { presenter.updatePinState(it.pinState) }
        )

        // On a fresh start the presenter checks the attempt limit first, which may switch straight
        // to manual login; on recreation the state saved by onSaveInstanceState is restored
        // instead.
        if (savedInstanceState == null) {
            presenter.triggerManualLoginWhenMaxPinAttemptsHasBeenReached()
        } else {
            presenter.updatePinState(
                savedInstanceState?.let { it.getSerializable(LOGIN_STATE_KEY) as PinState } ?: PinState.PIN_ENTER
            )
        }
    }

    override fun onPinInputChanged(pinValue: String) = presenter.processPinInput(pinValue)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onViewCreated reads back.
        outState.putSerializable(LOGIN_STATE_KEY, presenter.pinState)
    }

    override fun showPinEnter() {
        pinView.showPinInput()
        pinView.animate(PinView.AnimationType.CLEAR_INPUT)
        pinView.setPinInputLabel(PinInputMessage.PIN_ENTER)
        pinNumericKeyboard.setVisibility(View.VISIBLE)
    }

    /**
     * The retry label and cleared input are applied only once the shake animation completes.
     */
    override fun showPinRetryWithShake() = pinView.animate(PinView.AnimationType.INPUT_SHAKE) {
        showPinRetry()
    }

    override fun showPinRetry() {
        pinView.animate(PinView.AnimationType.CLEAR_INPUT)
        pinView.setPinInputLabel(PinInputMessage.PIN_INCORRECT_TRY_AGAIN)
    }

    /**
     * Hiding the keypad stops further entries, leaving manual login as the path forward.
     */
    override fun showPinIncorrect() {
        pinNumericKeyboard.setVisibility(View.GONE)
        pinView.setPinInputLabel(PinInputMessage.PIN_INCORRECT_MANUAL_LOGIN)
        pinView.animate(PinView.AnimationType.ERROR)
    }

    /**
     * The verified event is posted only after the success animation finishes.
     */
    override fun showPinVerified() = pinView.animate(PinView.AnimationType.SUCCESS) {
        sharedPinViewModel.postPinVerified()
    }

    /**
     * Posting goes through runOnUiThread so the presenter may call this off the main thread; when
     * the fragment is detached nothing is posted.
     */
    override fun requestValidation() {
        activity?.runOnUiThread(Runnable {
            sharedPinViewModel.postRequestValidation()
        })
    }

    /**
     * Input, keypad and login options are hidden while the login is in progress, so no new PIN can
     * be entered.
     */
    override fun showProgress() {
        pinNumericKeyboard.setVisibility(View.GONE)
        pinView.hidePinInput()
        pinLoginOptions.visibility = View.INVISIBLE
        pinProgress.visibility = View.VISIBLE
        pinView.setPinInputLabel(PinInputMessage.PIN_LOGGING_IN)
    }

    /**
     * Reverses showProgress: the progress bar goes and the input, keypad and options come back,
     * with the label hidden.
     */
    override fun showFailure() {
        pinProgress.setVisibility(View.GONE)
        pinView.hidePinInputLabel()
        pinView.showPinInput()
        pinView.animate(PinView.AnimationType.SHOW_PIN)
        pinNumericKeyboard.setVisibility(View.VISIBLE)
        pinLoginOptions.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        pinNumericKeyboard.setVisibility(View.GONE)
        pinProgress.setVisibility(View.GONE)
        pinLoginOptions.visibility = View.INVISIBLE
        pinView.showPinInput()
        pinView.animate(PinView.AnimationType.SUCCESS)
        pinView.setPinInputLabel(PinInputMessage.PIN_SUCCESS)
    }

    /**
     * Returns null and shows nothing when the fragment has no activity.
     */
    fun showConfirmationDialog(dialog: LoginChangeDialogFragment) = activity?.let {
        dialog.show(it.supportFragmentManager, "loginConfirmationDialogFragment")
    }

    override fun showManualLoginQuestion() {
        showConfirmationDialog(
            LoginChangeDialogFragment.manualLoginQuestionDialog().apply {
                // Targeting this fragment lets the dialog reach it, and this fragment implements
                // the dialog's LoginChangeListener callbacks.
                setTargetFragment(this@PinVerifierFragment, MANUAL_LOGIN_REQUEST_CODE)
            }
        )
    }

    override fun onManualLoginConfirmed() = triggerManualLogin()

    override fun showAccountRecoveryQuestion() {
        showConfirmationDialog(
            LoginChangeDialogFragment.accountRecoveryQuestionDialog().apply {
                setTargetFragment(this@PinVerifierFragment, ACCOUNT_RECOVERY_REQUEST_CODE)
            }
        )
    }

    override fun onAccountRecoveryConfirmed() = sharedPinViewModel.postAccountRecovery()

    override fun clearMessage() = pinView.clearPinInputLabel()

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val INITIAL_VALUE = 0
        private const val LOGIN_STATE_KEY = "savedPinLoginState"
        /**
         * The two request codes tell apart which question dialog a result belongs to.
         */
        private const val MANUAL_LOGIN_REQUEST_CODE = 909090
        private const val ACCOUNT_RECOVERY_REQUEST_CODE = 808080
    }
}
