/*
 * Listens once for the end of the leaving animation on a screen's animation view and passes that
 * end to its fragment, by the call each of the two fragment types takes.
 */
package sd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.fragment.app.Fragment
import com.tormebex.networkerror.widget.LottieImageView
import com.tormebex.nsdk.ota.forceupdate.screen.download.view.DownloadFragment
import com.tormebex.nsdk.ota.forceupdate.screen.error.view.ErrorFragment
import com.tormebex.nsdk.ota.forceupdate.screen.error.viewmodel.data.UIEvent

/**
 * Tells the force-update screen that its leaving animation has ended (also imported as
 * errortransition.TransitionListener).
 */
class TransitionListener(private val view: LottieImageView, private val fragment: Fragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Dropped first, so later animation ends on the same view reach no one.
        view.removeAnimatorListener(this)
        when (fragment) {
            is DownloadFragment -> fragment.onTransitionFinished()
            is ErrorFragment -> fragment.viewModel.onUIEvent(UIEvent.TRANSITION_FINISHED)
        }
    }
}
