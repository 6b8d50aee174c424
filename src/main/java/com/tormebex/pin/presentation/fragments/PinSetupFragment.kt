/*
 * Runs the PIN setup screen. onAttach finds the listener, and onCreate passes it to the presenter
 * along with the shared repository. The presenter reports back through the show methods, and each
 * one goes through setPinInputMessage to update the label, the button and the animations. Entered
 * values reach the presenter only after validation. The current step and the presenter's pin
 * survive recreation through the saved state. binding is set in onCreateView and cleared in
 * onDestroy, so the binding!! calls throw outside that window.
 */
package com.tormebex.pin.presentation.fragments

import pin.actions.KeyPadOption
import pin.actions.PinAnalyticsProvider
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import com.tormebex.pin.presentation.model.PinInputMessage
import com.tormebex.pin.presentation.presenters.PinSetupPresenter
import com.tormebex.pin.presentation.widgets.AnimatedPinInput
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.presentation.widgets.PinView
import databinding.PinSetupBinding
import install.PinValidatorProvider
import listeners.ClickHandler
import pin.login.PinSetupCallbacks
import pinsetup.PinSetupListener
import noop.NoOpFactory
import validation.Validator
import views.PinSetupView
import who.whsportsbookitaly.R

@Instrumented
class PinSetupFragment : Fragment(), PinSetupView, PinView.PinInputListener, PinSetupCallbacks, TraceFieldInterface {

    companion object {
        const val defaultValue = 0
    }

    // The trace is not kept; traced methods are entered with a null trace.
    override fun _nr_setTrace(trace: Trace?) {}

    /**
     * Set in onCreate, which depends on pinSetupListener already having been set by onAttach.
     */
    lateinit var presenter: PinSetupPresenter
    lateinit var pinSetupListener: PinSetupListener
    /**
     * Looked up in onCreateView but kept outside the binding; setupViews gives it to the keyboard.
     */
    lateinit var pinInput: AnimatedPinInput

    /**
     * Non-null only from onCreateView until onDestroy.
     */
    @JvmField
    var binding: PinSetupBinding? = null

    /**
     * Current setup step. Its name is sent to the presenter on cancel and to analytics on each key
     * press, and it is saved and restored across recreation.
     */
    @JvmField
    var pinInputMessage: PinInputMessage = PinInputMessage.PIN_ENTER
    @JvmField
    val pinValidator: Validator<String> = PinValidatorProvider.configuredPinValueValidator()

    /**
     * Picks the button label for a step, for example PIN_NO_MATCH shows the try-again text. Any
     * step not listed hides the button.
     */
    fun updateButtonForMessage(message: PinInputMessage) {
        when (message) {
            PinInputMessage.PIN_ENTER,
            PinInputMessage.PIN_RE_ENTER -> showButtonLabel(R.string.pin_cancel)
            PinInputMessage.PIN_NO_MATCH -> showButtonLabel(R.string.pin_try_again)
            PinInputMessage.PIN_SETUP_FAILURE,
            PinInputMessage.PIN_SETTLED -> showButtonLabel(R.string.pin_ok)

            else -> binding!!.pinCta.isVisible = false
        }
    }

    fun showButtonLabel(label: Int) {
        binding!!.apply {
            pinCta.isVisible = true
            pinCta.setText(label)
        }
    }

    /**
     * The field is updated first, so a later back press or key press reports the new step.
     */
    fun setPinInputMessage(message: PinInputMessage) {
        pinInputMessage = message
        binding!!.pinView.setPinInputLabel(message)
        updateButtonForMessage(message)
        // Only on success does the keyboard play its out animation. The listener then hides it
        // once the animation ends.
        if (message == PinInputMessage.PIN_SETTLED) {
            binding!!.pinView!!.animate(PinView.AnimationType.SUCCESS)
            // Stops any animation still running on the keyboard before the out animation is set.
            binding!!.numericKeyboard!!.clearAnimation()
            binding!!.numericKeyboard!!.layoutAnimation = AnimationUtils.loadLayoutAnimation(binding!!.numericKeyboard!!.context, R.anim.keyboard_out_animation)
            binding!!.numericKeyboard!!.setLayoutAnimationListener(PinSetupFragment.KeyboardHideAnimationListener(binding!!.numericKeyboard!!))
            binding!!.numericKeyboard!!.startLayoutAnimation()
        }
    }

    /**
     * The host context is checked first, then the target fragment. If neither implements the
     * listener, a no-op stands in, so later calls never need a null check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pinSetupListener = when {
            this.context is PinSetupListener -> this.context as PinSetupListener
            targetFragment is PinSetupListener -> targetFragment as PinSetupListener
            else -> {
                Log.w(javaClass.simpleName, "The view using this fragment does not implement the ${PinSetupListener::class.java}")
                NoOpFactory.noOpOf(PinSetupListener::class.java)
            }
        }
    }

    /**
     * The presenter receives the step name, so it can tell at which stage the user cancelled.
     */
    override fun onBackPressed() {
        presenter.cancelSetupFlow(pinInputMessage.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("PinSetupFragment")
        try {
            TraceMachine.enterMethod(null, "PinSetupFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "PinSetupFragment#onCreate", null)
        }

        super.onCreate(savedInstanceState)
        // The repository comes from the injector's single instance, so the PIN migration has run
        // by the time the presenter can use it.
        presenter = PinSetupPresenter(this, pinSetupListener, PinAnalyticsProvider.pinAnalytics(),
                PinLoginRepositoryInjector.pinLoginRepository())
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            TraceMachine.enterMethod(null, "PinSetupFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "PinSetupFragment#onCreateView", null)
        }

        val rootView = inflater.inflate(R.layout.fragment_pin_setup, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.pinCta
        val pinCta = rootView.findViewById<Button>(missingId)
        // Each required view is checked in turn, and missingId moves ahead as each one is found.
        // For example, if the button exists but the keyboard does not, missingId holds
        // R.id.pinNumericKeyboard and the exception names that resource.
        if (pinCta != null) {
            missingId = R.id.pinNumericKeyboard
            val pinNumericKeyboard = rootView.findViewById<NumericKeyboardView>(missingId)
            if (pinNumericKeyboard != null) {
                missingId = R.id.pinView
                val pinView = rootView.findViewById<PinView>(missingId)
                if (pinView != null) {
                    // The root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val view = rootView as ConstraintLayout
                    binding = PinSetupBinding(view, pinCta, pinNumericKeyboard, pinView)
                    pinInput = view.findViewById(R.id.pinInput)
                    TraceMachine.exitMethod()
                    return view
                }
            }
        }
        // This is reached only when one of the three lookups returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped here rather than when the view is destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        pinSetupListener = NoOpFactory.noOpOf(PinSetupListener::class.java)
    }

    /**
     * Called on each change of the entered value. Only values the configured validator accepts
     * reach the presenter; the rest are ignored.
     */
    override fun onPinInputChanged(pinValue: String) {
        if (pinValidator.validate(pinValue))
            presenter.doPinSetup(pinValue)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onViewCreated.
        outState.putSerializable("savedPinInputMessage", pinInputMessage)
        outState.putString("savedPin", presenter.pin)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved step and pin are restored after startPresenting, so they are applied on top of
        // whatever the presenter sets up first.
        this.presenter.startPresenting()

        savedInstanceState?.run {
            setPinInputMessage(getSerializable("savedPinInputMessage") as PinInputMessage)
            // A missing saved pin becomes an empty string.
            presenter.pin = getString("savedPin").orEmpty()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Wires the pin view, the button and the keyboard to this fragment. The button label is
     * refreshed from the current step, which may have been restored.
     */
    override fun setupViews() {
        binding!!.pinView.pinInputListener = this
        updateButtonForMessage(pinInputMessage)
        binding!!.pinCta.setOnClickListener(ClickHandler(this))
        binding!!.numericKeyboard.updateSelectionIn(pinInput)
        // Runs after each key press and tracks it with the step that is current at that moment.
        binding!!.numericKeyboard.setAfterOnClickAction {
            PinAnalyticsProvider.pinAnalytics().trackPinSetupInteraction(pinInputMessage.name, KeyPadOption.instance)
        }
    }

    override fun showEnterPin() {
        // The entered digits are cleared before the label switches back to the first entry step.
        binding!!.pinView.animate(PinView.AnimationType.CLEAR_INPUT)
        setPinInputMessage(PinInputMessage.PIN_ENTER)
    }

    override fun showFailureSettingUpPin() {
        setPinInputMessage(PinInputMessage.PIN_SETUP_FAILURE)
    }

    override fun showPinDoesNotMatch() {
        setPinInputMessage(PinInputMessage.PIN_NO_MATCH)
    }

    override fun showPinSettled() {
        setPinInputMessage(PinInputMessage.PIN_SETTLED)
    }

    override fun showReenterPin() {
        binding!!.pinView.animate(PinView.AnimationType.CLEAR_INPUT)
        setPinInputMessage(PinInputMessage.PIN_RE_ENTER)
    }

    /**
     * Makes the keyboard invisible once its out animation finishes, so it does not stay on screen
     * after the PIN is settled.
     */
    class KeyboardHideAnimationListener(private val view: NumericKeyboardView) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            view.isVisible = false
        }
    }
}
