/*
 * When the running animation ends, the listener detaches itself and restarts playback, looping
 * without end over frames 150 to 550.
 */
package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tormebex.networkerror.widget.LottieImageView

class LoopAnimationListener(private val view: LottieImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.removeAnimatorListener(this)
        view.setMinAndMaxFrame(150, 550)
        view.repeatCount = -1
        view.playAnimation()
    }
}
