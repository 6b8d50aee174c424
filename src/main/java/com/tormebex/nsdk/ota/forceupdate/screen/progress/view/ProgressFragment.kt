/*
 * Shows the progress of a forced update by copying each ViewState from ForceUpdateViewModel into a
 * title, a header, a description, a Lottie progress image and two optional progress labels. The
 * view model's LiveData is observed with the view's lifecycle, and every emission passes through
 * setViewState. Progress changes are tweened by one shared ValueAnimator. Its listener writes into
 * the image found in the current view, so once the view is destroyed it no longer receives frames.
 */
package com.tormebex.nsdk.ota.forceupdate.screen.progress.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.state.ViewState
import app.viewmodel2.ViewModelFactory
import animation.AnimationCache
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.networkerror.widget.LottieImageView
import forceupdate.ForceUpdateViewModel
import kotlin.LazyThreadSafetyMode
import logging.Logger2
import who.whsportsbookitaly.R

/**
 * Displays an progress of the current operation to the end user.
 */
@Instrumented
class ProgressFragment : Fragment(), TraceFieldInterface {

    //region View Model
    private val viewModel: ForceUpdateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first access with no locking, so it must only be read on the main thread. The
        // provider scopes it to this fragment, so the same instance outlives view recreation.
        val factory = ViewModelFactory()
        ViewModelProviders.of(this, factory).get(ForceUpdateViewModel::class.java)
    }

    //endregion

    //region Progres Animation

    private val progressAnimator: ValueAnimator = ValueAnimator.ofFloat().apply {
        // Each progress change is tweened over 100 ms. The listener looks the image up through
        // view?, so frames that arrive after the view is gone are dropped.
        duration = 100
        addUpdateListener { animator ->
            view?.findViewById<LottieImageView>(R.id.ota_image)?.progress = animator.animatedValue as Float
        }
    }

    //endregion

    //region Life Cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val _nr_parentTraceString = "ProgressFragment#onCreateView"
        try {
            // Opens a trace around inflation, and exitMethod below closes it.
            TraceMachine.enterMethod(null as Trace?, _nr_parentTraceString, null)
        } catch (error: NoSuchFieldError) {
            TraceMachine.enterMethod(null as Trace?, _nr_parentTraceString, null)
        }

        val _nr_result: View
        _nr_result = inflater.inflate(R.layout.ota_fragment_progress, container, false)
        TraceMachine.exitMethod()
        return _nr_result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LottieImageView>(R.id.ota_image_background).setComposition(AnimationCache.get(R.raw.ota_anim_download))
    

        viewModel.viewState.observe(viewLifecycleOwner,
                Observer<app.state.ViewState> { _viewState ->
                    Logger2.d("VIEW", "ProgressFragment view state changed; state = $_viewState")
                    // A null emission throws here instead of blanking the screen.
                    val viewState = _viewState!!

                    setViewState(viewState)
                });
    }

    override fun onDestroyView() =
        super.onDestroyView()

    override fun onStart() =
        super.onStart()

    override fun onStop() =
        super.onStop()

    override fun _nr_setTrace(trace: Trace) {
    }

    //endregion

    //region Private Methods

    private fun setViewState(viewState: ViewState) {
        // The view is non-null here because the only caller is the observer bound to
        // viewLifecycleOwner, which fires only while the view exists.
        val root = view!!
        root.findViewById<TextView>(R.id.ota_title).text = viewState.title
        root.findViewById<TextView>(R.id.ota_header).text = viewState.header
        root.findViewById<TextView>(R.id.ota_description).text = viewState.description

        val imageView = root.findViewById<LottieImageView>(R.id.ota_image)
        // Animate towards the new progress unless the animation speed is zero
        if (imageView.speed != 0f) {
            val from = imageView.progress
            val to = viewState.progress
            // The animator is cancelled first and the tween starts from the image's current
            // progress, so a state that arrives mid-tween restarts from where the image is. For
            // example, at 0.35 on the way to 0.5, a new target of 0.8 tweens from 0.35 to 0.8.
            progressAnimator.cancel()
            progressAnimator.setFloatValues(from, to)
            progressAnimator.start()
        } else {
            imageView.progress = viewState.progress
        }

        val primaryView = root.findViewById<TextView>(R.id.ota_progress_primary)
        primaryView.text = viewState.progressPrimary
        // GONE rather than INVISIBLE, so a hidden label gives up its space in the layout.
        primaryView.visibility = if (viewState.isPrimaryProgressVisible) View.VISIBLE else View.GONE

        val secondaryView = root.findViewById<TextView>(R.id.ota_progress_secondary)
        secondaryView.text = viewState.progressSecondary
        secondaryView.visibility = if (viewState.isSecondaryProgressVisible) View.VISIBLE else View.GONE
    }

    //endregion

}
