/*
 * Shows the download screen, binds DownloadViewModel's view state to its texts and buttons, and
 * forwards button clicks and the end of the closing animation as UIEvents. On a fresh start the
 * Lottie image plays an intro up to END_FRAME. When restored, it loops frames START_FRAME to
 * END_FRAME instead. Once the state reports it is ready to transition, the animation runs to its
 * last frame, and onTransitionFinished caches the composition and notifies the view model. onStart
 * and onStop resume and pause the animation in step with visibility.
 */
package com.tormebex.nsdk.ota.forceupdate.screen.download.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieDrawable
import com.tormebex.networkerror.widget.LottieImageView
import com.tormebex.nsdk.ota.forceupdate.screen.download.viewmodel.data.UIEvent
import animation.AnimationCache
import logging.Logger2
import sd.AnimationEndListener
import sd.TransitionListener
import app.forceupdate3.DownloadViewModel
import vd.ViewModelFactory
import who.whsportsbookitaly.R

internal class DownloadFragment : Fragment() {

    /**
     * Created lazily on first access. That access happens only from lifecycle callbacks, observers
     * and click listeners on the main thread, so no locking is used.
     */
    private val viewModel: DownloadViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, ViewModelFactory()).get(DownloadViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ota_fragment_download, container, false)

    override fun onStart() {
        super.onStart()
        requireView().findViewById<LottieImageView>(R.id.ota_image).resumeAnimation()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<LottieImageView>(R.id.ota_image).pauseAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle means the fragment is new rather than recreated, so the one-time intro
        // should play.
        val firstRun = savedInstanceState == null

        requireView().findViewById<LottieImageView>(R.id.ota_image).apply {
            if (firstRun) {
                // On a new fragment the intro plays up to END_FRAME with an AnimationEndListener
                // attached. On recreation the intro is skipped and frames 90 to 200 loop forever.
                addAnimatorListener(AnimationEndListener(this))
                setMaxFrame(END_FRAME)
            } else {
                setMinAndMaxFrame(START_FRAME, END_FRAME)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }

            // At speed 0 the animation does not advance, so it is parked on START_FRAME rather
            // than frame 0.
            if (this.speed == 0F) setFrame(START_FRAME)
        }

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so requireView()
        // inside this callback finds a view.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            Logger2.logger.d(TAG_VIEW, "DownloadFragment view state changed; state = $state")

            requireView().findViewById<TextView>(R.id.ota_header).text = state.header
            requireView().findViewById<TextView>(R.id.ota_title).text = state.title
            requireView().findViewById<TextView>(R.id.ota_description).text = state.description
            requireView().findViewById<Button>(R.id.ota_download_now).let {
                it.text = state.downloadButtonText
                it.isVisible = state.isDownloadButtonVisible
            }
            requireView().findViewById<Button>(R.id.ota_download_later).let {
                it.text = state.postponeButtonText
                it.isVisible = state.isPostponeButtonVisible
            }

            if (state.isReadyToTransition) {
                val lottieImageView = requireView().findViewById<LottieImageView>(R.id.ota_image)
                // Plays once from the current frame to the end, with a TransitionListener
                // replacing the earlier listeners. setMaxFrame(Int.MAX_VALUE) lifts the END_FRAME
                // cap.
                if (lottieImageView.speed != 0F) {
                    lottieImageView.apply {
                        pauseAnimation()
                        removeAllAnimatorListeners()
                        addAnimatorListener(TransitionListener(this, this@DownloadFragment))
                        setMaxFrame(Int.MAX_VALUE)
                        repeatCount = 0
                        resumeAnimation()
                    }
                } else {
                    // A stopped animation would never reach its end, so the image jumps to the
                    // final frame and the transition finishes at once.
                    lottieImageView.progress = 1F
                    onTransitionFinished()
                }
            }
        }

        requireView().findViewById<Button>(R.id.ota_download_now).setOnClickListener {
            viewModel.onUIEvent(UIEvent.DOWNLOAD_CLICK)
        }

        requireView().findViewById<Button>(R.id.ota_download_later).setOnClickListener {
            viewModel.onUIEvent(UIEvent.POSTPONE_DOWNLOAD_CLICK)
        }
    }

    fun onTransitionFinished() {
        requireView().findViewById<LottieImageView>(R.id.ota_image).apply {
            // requireNotNull throws if no composition has loaded yet. Storing it in AnimationCache
            // keeps the loaded ota_anim_download under its resource id.
            AnimationCache.set(R.raw.ota_anim_download, requireNotNull(composition))
        }
        viewModel.onUIEvent(UIEvent.TRANSITION_FINISHED)
    }

    private companion object {
        const val TAG_VIEW = "VIEW"
        /**
         * Frame bounds of the looping section of the animation, also used as the intro's end
         * frame.
         */
        const val START_FRAME = 90
        const val END_FRAME = 200
    }
}
