/*
 * Runs a callback once when an animation ends, then detaches every listener from the given
 * drawable.
 */
package com.tormebex.pin.presentation.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieDrawable

class AnimationEndListener(
    private val function: () -> Unit,
    private val drawable: LottieDrawable
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        function()
        // This also removes listeners that other code added to the same drawable.
        drawable.removeAllAnimatorListeners()
    }
}
