/*
 * Draws four Lottie dots in a horizontal row, with a hidden result animation layered in the same
 * frame. setPin compares the new length with the current one and plays either the next dot forward
 * or the last filled dot backward, moves dotIndex and reports the new value to pinInputListener.
 * showSuccess and showError hide the dots and play a preloaded drawable, calling back when it
 * ends. showPin and clearPinWithAnimation bring the dots back. The two result compositions load
 * from assets without blocking, so their drawables stay empty until loading finishes.
 */
package com.tormebex.pin.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.forEach
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import noop.NoOpFactory
import who.whsportsbookitaly.R

class AnimatedPinInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to the object from NoOpFactory, so setPin can notify before a real listener is
     * assigned.
     */
    var pinInputListener: PinView.PinInputListener =
        NoOpFactory.noOpOf(PinView.PinInputListener::class.java)

    /**
     * 18dp converted to pixels for the screen density and truncated, e.g. 54px at density 3.0.
     */
    private val dotSpacing =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            18F,
            context.resources.displayMetrics
        ).toInt()

    /**
     * Index of the next dot to fill; it equals the number of entered digits, from 0 to 4.
     */
    private var dotIndex: Int = ZERO
    private val dotsContainer: LinearLayout = LinearLayout(context)
    private val resultAnimation: LottieAnimationView = LottieAnimationView(context)
    /**
     * Kept in step with dotIndex by setPin and clearPinWithAnimation.
     */
    private var currentPin = ""
    val pin: String
        get() = currentPin
    val successAnimation = LottieDrawable()
    val errorAnimation = LottieDrawable()

    init {
        with(dotsContainer) {
            id = View.generateViewId()
            layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            orientation = LinearLayout.HORIZONTAL
            val topPadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10F,
                    this.context.resources.displayMetrics
                ).toInt()
            setPadding(ZERO, topPadding, ZERO, ZERO)
        }
        // Adds one dot per possible digit; only the first three get right padding, so the four
        // dots have three gaps.
        repeat(MAX_PIN_LENGTH) {
            dotsContainer.addView(
                LottieAnimationView(this.context).apply {
                    this.layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    if (it < MAX_PIN_LENGTH - 1)
                        setPadding(ZERO, ZERO, dotSpacing, ZERO)
                    setAnimation("dash_to_dot.json")
                }
            )
        }
        addView(dotsContainer)
        with(resultAnimation) {
            id = R.id.pin_result_animation
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            visibility = View.GONE
        }
        addView(resultAnimation)
        // The listeners fill the drawables once the asynchronous asset loads finish.
        LottieCompositionFactory
            .fromAsset(context, "finish_to_check.json")
            .addListener { composition -> successAnimation.setComposition(composition) }
        LottieCompositionFactory
            .fromAsset(context, "finish_to_error.json")
            .addListener { composition -> errorAnimation.setComposition(composition) }
    }

    /**
     * The cast holds because dotsContainer only receives the LottieAnimationView children added in
     * init.
     */
    private val currentDot: LottieAnimationView
        get() = dotsContainer.getChildAt(dotIndex) as LottieAnimationView

    fun setPin(newPin: String) {
        // A value longer than four characters is ignored entirely, with no animation and no
        // listener call.
        if (newPin.length > MAX_PIN_LENGTH) return

        when {
            // For example, going from "12" to "123" plays dot 2 forward and moves dotIndex from 2
            // to 3.
            newPin.length > pin.length -> {
                with(currentDot) {
                    progress = 0F
                    speed = 1F
                    playAnimation()
                }
                if (dotIndex < MAX_PIN_LENGTH) dotIndex++
            }
            newPin.length < pin.length -> {
                // Decrementing first makes currentDot the last filled dot: going from "12" to "1"
                // plays dot 1 backward from full progress.
                if (dotIndex > 0) dotIndex--
                with(currentDot) {
                    progress = 1F
                    speed = -1F
                    playAnimation()
                }
            }
            else -> return
        }
        currentPin = newPin
        pinInputListener.onPinInputChanged(currentPin)
    }

    fun showSuccess(onAnimationEnd: () -> Unit) {
        playResultAnimation(successAnimation, onAnimationEnd)
    }

    fun showError(onAnimationEnd: () -> Unit) {
        playResultAnimation(errorAnimation, onAnimationEnd)
    }

    /**
     * A new AnimationEndListener is added on every play; it removes all listeners from the
     * drawable after calling back, so they do not pile up.
     */
    private fun playResultAnimation(animation: LottieDrawable, onAnimationEnd: () -> Unit) {
        dotsContainer.visibility = View.INVISIBLE
        with(resultAnimation) {
            visibility = View.VISIBLE
            setImageDrawable(animation)
            with(animation) {
                addAnimatorListener(AnimationEndListener(onAnimationEnd, animation))
                // Resets to the start so a drawable that played before runs again from the
                // beginning.
                progress = 0F
                playAnimation()
            }
        }
    }

    fun clearPinWithAnimation() {
        // Hides any result animation before the dots reverse.
        showPin()
        // Every dot plays backward from full progress, including dots that were never filled.
        dotsContainer.forEach { view ->
            (view as LottieAnimationView).apply {
                progress = 1F
                speed = -1F
                playAnimation()
            }
        }
        dotIndex = ZERO
        currentPin = ""
        pinInputListener.onPinInputChanged(currentPin)
    }

    /**
     * Changes only visibility; the entered value and dotIndex stay as they are.
     */
    fun showPin() {
        resultAnimation.visibility = View.GONE
        dotsContainer.visibility = View.VISIBLE
    }

    companion object {
        private const val ZERO = 0
        private const val MAX_PIN_LENGTH = 4
    }
}
