/*
 * Switches a Lottie view to a new drawable after dropping its animator listeners and cancelling
 * the running animation, so old end callbacks cannot fire.
 */
package app.extensions

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

object LottieAnimationStarter {

    fun startNextAnimation(view: LottieAnimationView, drawable: LottieDrawable) {
        view.removeAllAnimatorListeners()
        view.cancelAnimation()
        val context: Context = view.getContext()
        LottieAnimationUtilsKt.setupSystemSpeed(drawable, context)
        view.setImageDrawable(drawable)
    }
}
