package sd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieDrawable
import com.tormebex.networkerror.widget.LottieImageView

/**
 * After the download screen's intro, loops its frames 90 to 200 until the download starts.
 */
class AnimationEndListener(private val view: LottieImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.removeAnimatorListener(this)
        view.setMinAndMaxFrame(90, 200)
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
    }
}
