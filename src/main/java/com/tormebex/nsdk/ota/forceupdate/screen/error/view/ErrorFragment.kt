/*
 * Shows the force-update error screen. It inflates the layout, starts the header animations, and
 * writes each ErrorViewState from ErrorViewModel into the texts and retry button. Retry clicks and
 * the end of the exit animation go back to the view model as UIEvent values.
 */
package com.tormebex.nsdk.ota.forceupdate.screen.error.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import animation.AnimationCache
import com.tormebex.networkerror.widget.LottieImageView
import com.tormebex.nsdk.ota.forceupdate.screen.error.viewmodel.data.UIEvent
import config.AppConfig
import viewmodel.ViewModelFactory
import ui.errorstate.ErrorViewState
import sd.TransitionListener
import app.forceupdate.error.ErrorViewModel
import logging.Logger2
import who.whsportsbookitaly.R

internal class ErrorFragment : Fragment() {
    /**
     * Built on first use with ViewModelFactory and scoped to this fragment. NONE locking means it
     * must only be read from the main thread, where every caller here runs.
     */
    val viewModel: ErrorViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProviders.of(this, ViewModelFactory()).get(ErrorViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ota_fragment_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LottieImageView>(R.id.ota_image_background).setComposition(
                AnimationCache.get(R.raw.ota_anim_download)
        )
        // A null bundle means a fresh start, so the entry animation plays. After recreation the
        // image jumps to its last frame instead of replaying.
        val isFirstTime = savedInstanceState == null
        view.findViewById<LottieImageView>(R.id.ota_image).run {
            if (isFirstTime) playAnimation() else progress = 1f
            // At zero speed the animation would never advance, so the end frame is forced whatever
            // the line above chose.
            if (speed == 0f) progress = 1f
        }

        // Bound to viewLifecycleOwner, so states arrive only while this view exists.
        // setViewState's requireView relies on that.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            // read ahead of logging; the value is not used
            AppConfig.logLevel
            Logger2.logger.d("VIEW", "ErrorFragment view state changed; state = $it")
            setViewState(it)
        })

        view.findViewById<Button>(R.id.ota_retry).setOnClickListener {
            viewModel.onUIEvent(UIEvent.RETRY_CLICKED)
        }
    }

    private fun setViewState(state: ErrorViewState) {
        requireView().run {
            findViewById<TextView>(R.id.ota_header).text = state.header
            findViewById<TextView>(R.id.ota_title).text = state.title
            findViewById<TextView>(R.id.ota_description).text = state.description
            findViewById<Button>(R.id.ota_retry).run {
                text = state.retryButtonText
                visibility = if (state.isRetryButtonVisible) View.VISIBLE else View.GONE
            }

            // When speed is nonzero, the running animation is cancelled and old listeners are
            // cleared so that only the new TransitionListener sees the reversed run. At zero speed
            // nothing would play, so TRANSITION_FINISHED is sent at once.
            if (state.isReadyToTransition) findViewById<LottieImageView>(R.id.ota_image).run {
                if (speed != 0f) {
                    cancelAnimation()
                    removeAllAnimatorListeners()
                    addAnimatorListener(TransitionListener(this, this@ErrorFragment))
                    playAnimationReversed()
                } else {
                    viewModel.onUIEvent(UIEvent.TRANSITION_FINISHED)
                }
            }
        }
    }
}
