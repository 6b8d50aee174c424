package com.tormebex.pin.presentation.widgets

import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextSwitcher
import app.haptics.Haptics
import com.tormebex.pin.presentation.model.PinInputMessage
import pin.view.PinTextViewFactory
import services.ServiceProviders
import resources.Styleable
import who.whsportsbookitaly.R

/**
 * Wrapper for PinInput.
 * Provides the means to set the message displayed alongside the input field for user feedback.
 * Provides the means to provide visual feedback in the form of animations.
 */
class PinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ZERO
) : LinearLayout(context, attrs, defStyleAttr) {
    enum class AnimationType {
        SUCCESS,
        ERROR,
        INPUT_SHAKE,
        CLEAR_INPUT,
        SHOW_PIN
    }

    fun interface PinInputListener {
        fun onPinInputChanged(pin: String)
    }

    private val pinInput: AnimatedPinInput
    private val pinInputLabel: TextSwitcher
    private val vibrationService: Haptics = ServiceProviders.vibrationService()

    // default values
    private var vibrationEnabled = false
    private var vibrationDurationMs = 500

    /**
     * Listener to be called whenever the pin input changes
     */
    var pinInputListener: PinInputListener
        get() = pinInput.pinInputListener
        set(value) {
            pinInput.pinInputListener = value
        }

    init {
        val view = inflate(context, R.layout.view_pin_input, this)
        pinInput = view.findViewById(R.id.pinInput)
        pinInputLabel = view.findViewById(R.id.pinInputLabel)

        context.obtainStyledAttributes(
            attrs,
            Styleable.PinViewAttrs
        ).let { attributes ->
            // index 0: vibration enabled, index 1: vibration duration
            vibrationEnabled = attributes.getBoolean(0, false)
            // The defaults match the field defaults, so an unset attribute leaves vibration off
            // with a 500 ms duration. The array is recycled only after both reads, because reading
            // a recycled TypedArray fails.
            vibrationDurationMs = attributes.getInt(1, 500)
            attributes.recycle()
        }

        // The factory must be set before any setText call, including the one at the end of init,
        // so the switcher has its two text views to swap between.
        pinInputLabel.setFactory(PinTextViewFactory(context))
        // These slide animations run only on setText; clearPinInputLabel uses setCurrentText,
        // which swaps without animating.
        pinInputLabel.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom))
        pinInputLabel.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_top))

        // Every new view starts with the enter-PIN prompt visible.
        setPinInputLabel(PinInputMessage.PIN_ENTER)
    }

    /**
     * Animate the pin view using one of the predefined animation types.
     * @param animation The type of animation to perform
     * @param onAnimationEnd Function to be called when the animation has completed.
     */
    fun animate(
        animation: AnimationType,
        onAnimationEnd: () -> Unit = { Unit }
    ) {
        when (animation) {
            // onAnimationEnd is only invoked for SUCCESS, ERROR and INPUT_SHAKE; CLEAR_INPUT and
            // SHOW_PIN never call it.
            AnimationType.SUCCESS -> pinInput.showSuccess { onAnimationEnd() }
            AnimationType.ERROR -> pinInput.showError { onAnimationEnd() }
            AnimationType.CLEAR_INPUT -> pinInput.clearPinWithAnimation()
            AnimationType.SHOW_PIN -> pinInput.showPin()
            AnimationType.INPUT_SHAKE -> {
                // A fresh Animation is loaded on each call, so the listener set below belongs to
                // this call's callback alone.
                val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake)
                shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) = Unit
                    override fun onAnimationRepeat(animation: Animation?) = Unit
                    override fun onAnimationEnd(animation: Animation?) {
                        onAnimationEnd()
                    }
                })

                // Start vibration at the same time as animation if enabled
                if (vibrationEnabled) {
                    // Vibration is triggered just before startAnimation so both begin together.
                    vibrationService.vibrateOnce(
                        vibrationDurationMs.toLong()
                    )
                }
                pinInput.startAnimation(shakeAnimation)
            }
        }
    }

    /**
     * Set the pin input label
     */
    fun setPinInputLabel(message: PinInputMessage) {
        context.run {
            val labelText = when (message) {
                PinInputMessage.PIN_ENTER -> getString(R.string.pin_enter_your_pin_number)
                PinInputMessage.PIN_RE_ENTER -> getString(R.string.pin_re_enter_your_pin_number)
                PinInputMessage.PIN_INCORRECT_TRY_AGAIN -> getString(R.string.pin_incorrect_try_again)
                PinInputMessage.PIN_INCORRECT_MANUAL_LOGIN -> getString(R.string.pin_login_attempt_unsuccessful)
                PinInputMessage.PIN_LOGGING_IN -> getString(R.string.pin_logging_in)
                PinInputMessage.PIN_NO_MATCH -> getString(R.string.pin_no_match)
                PinInputMessage.PIN_SETTLED -> getString(R.string.pin_settled)
                PinInputMessage.PIN_SETUP_FAILURE -> getString(R.string.pin_setup_failure)
                PinInputMessage.PIN_SUCCESS -> getString(R.string.pin_ok)
            }
            pinInputLabel.setText(labelText)
            // Visibility is restored here because hidePinInputLabel may have left the label
            // INVISIBLE.
            pinInputLabel.visibility = VISIBLE // Showing the label when its value is set.
        }
    }

    /**
     * Clear the pin input label
     */
    fun clearPinInputLabel() {
        // Visibility is unchanged, so a hidden label stays hidden.
        pinInputLabel.setCurrentText("")
    }

    /**
     * Hide the pin input label
     */
    fun hidePinInputLabel() {
        // INVISIBLE keeps the label's layout space, so the input does not shift.
        pinInputLabel.visibility = INVISIBLE
    }

    /**
     * Show the pin input
     */
    fun showPinInput() {
        pinInput.visibility = VISIBLE
    }

    /**
     * Hide the pin input
     */
    fun hidePinInput() {
        pinInput.visibility = INVISIBLE
    }

    companion object {
        // Default value for defStyleAttr.
        @Suppress("UnusedPrivateMember")
        private const val ZERO = 0
    }
}
