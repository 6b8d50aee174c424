/*
 * Lottie view whose playback speed follows the system animator duration scale and can be played
 * backwards once. Public setSpeed calls are dropped; every speed change goes through updateSpeed,
 * which takes the system speed and applies the sign from the reversed flag. The speed is refreshed
 * at construction and whenever the window regains focus, so a scale changed while the view was
 * away takes effect.
 */
package com.tormebex.networkerror.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * Lottie view whose playback speed follows the system animator duration scale
 * and can be played in reverse.
 */
class LottieImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0
) : LottieAnimationView(context, attributeSet, defaultStyle) {
    /**
     * Decides the sign of the speed that updateSpeed applies.
     */
    private var reversed = false

    init {
        updateSpeed()
    }

    private fun getSystemAnimationScale(): Float {
        return Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
    }

    private fun getSystemAnimationSpeed(): Float {
        val scale = getSystemAnimationScale()

        // Scale 2 gives speed 0.5; scale 0 means animations are off and gives speed 0 instead of
        // dividing by zero.
        return if (scale == 0f) 0f else 1 / scale
    }

    private fun setReversed(reversed: Boolean) {
        this.reversed = reversed
        updateSpeed()
    }

    /**
     * Discarding callers' values keeps the speed tied to the system scale.
     */
    override fun setSpeed(speed: Float) {
        // Ignored: the speed is only set through updateSpeed()
    }

    fun updateSpeed() {
        // Reversed playback negates the speed, e.g. scale 0.5 gives -2.
        super.setSpeed(if (reversed) -getSystemAnimationSpeed() else getSystemAnimationSpeed())
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        if (hasWindowFocus) {
            updateSpeed()
        }
    }

    fun playAnimationReversed() {
        setReversed(true)
        // One-shot listener: it removes itself when the reversed run ends and restores forward
        // speed.
        addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                removeAnimatorListener(this)
                setReversed(false)
            }
        })

        playAnimation()
    }
}
