/*
 * Shows a network-error screen with a looping Lottie image and a retry button, and passes error
 * states to a view model. The create function stores the retry callback and a first error state on
 * a new instance. onViewCreated restores any saved state, sets up the animation, observes the view
 * model and wires the retry click, then sends the current error state to the view model.
 * onErrorAgainReceived swaps the callback and sends a new state only while the fragment is
 * resumed. onConfigurationChanged diffs against the configuration copy set in onCreate, so it
 * needs onCreate to have run first.
 */
package com.tormebex.networkerror.screen.view

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppViewModel
import app.viewmodel.ViewModelFactory
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.networkerror.databinding.FragmentNetworkErrorBinding
import app.viewmodel3.ViewModelFactory as NetworkErrorViewModelFactory
import listeners.ClickHandler
import listeners.LiveDataObserver
import listeners.LoopAnimationListener
import login.state.ViewState
import viewbinding.viewBinding
import networkerror.screen.viewmodel.NetworkErrorViewModel
import who.whsportsbookitaly.R
import kotlin.LazyThreadSafetyMode

@Instrumented
class NetworkErrorFragment : Fragment(R.layout.fragment_network_error), TraceFieldInterface {
    /**
     * Valid only while the view exists, so it is read only from onViewCreated, onStart and onStop.
     */
    internal val binding: FragmentNetworkErrorBinding by viewBinding(FragmentNetworkErrorBinding::bind)

    /**
     * Created on first use from the main thread, so one instance serves both onViewCreated and
     * onErrorAgainReceived.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, NetworkErrorViewModelFactory())[NetworkErrorViewModel::class.java]
    }

    /**
     * Not written to the saved bundle, so after the system recreates the fragment it stays null
     * until onErrorAgainReceived sets it.
     */
    internal var retryListener: (() -> Unit)? = null
    /**
     * create passes true as the second argument and onErrorAgainReceived passes false; this value
     * is saved and restored across recreation.
     */
    internal var errorState: ViewState.ErrorState? = null
    /**
     * Last seen configuration; lateinit, so it must be set in onCreate before any configuration
     * change arrives.
     */
    private lateinit var configuration: Configuration

    companion object {
        private const val ARG_ERROR_STATE = "com.tormebex.networkerror.screen.view.ERROR_STATE"

        fun create(
            code: Int,
            onNetworkErrorRetryListener: () -> Unit
        ): NetworkErrorFragment {

            // Values are set on the instance rather than in arguments, so only onSaveInstanceState
            // carries the error state over to a recreated fragment.
            val fragment = NetworkErrorFragment()

            fragment.let {
                it.retryListener = onNetworkErrorRetryListener
                it.errorState = ViewState.ErrorState(code, true)
            }

            return fragment
        }
    }

    override fun _nr_setTrace(trace: Trace) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // diff returns a bit mask of changed fields; a rotation sets the orientation bit, so the
        // masked value is non-zero.
        val changes = newConfig.diff(configuration)
        // Re-attach the fragment so its view is rebuilt for the new size or orientation
        if (changes and (ActivityInfo.CONFIG_SCREEN_SIZE or ActivityInfo.CONFIG_ORIENTATION) != 0) {
            // Without an attached manager nothing is rebuilt, but the stored configuration below
            // is still updated.
            fragmentManager?.let { manager ->
                manager.beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit()
            }
        }
        // Updated after the check so the next change is diffed against this one.
        configuration = Configuration(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("NetworkErrorFragment")
        TraceMachine.enterMethod(null, "NetworkErrorFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        // Create the AppViewModel scoped to this fragment
        ViewModelProvider(this, ViewModelFactory())[AppViewModel::class.java]
        configuration = Configuration(resources.configuration)
        TraceMachine.exitMethod()
    }

    fun onErrorAgainReceived(errorCode: Int, onNetworkErrorRetry: () -> Unit) {
        retryListener = onNetworkErrorRetry

        // Outside the resumed state only the callback changes, and the previous error state stays
        // in place.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val errorAgain = ViewState.ErrorState(errorCode, false)
            viewModel.onErrorReceived(errorAgain)
            // Kept so it is saved and sent to the view model again if the view is rebuilt.
            errorState = errorAgain
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_ERROR_STATE, errorState)
    }

    override fun onStart() {
        super.onStart()

        binding.networkErrorImage.resumeAnimation()
    }

    override fun onStop() {
        super.onStop()

        binding.networkErrorImage.pauseAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved state replaces the one given to create.
        savedInstanceState?.run {
            getParcelable<ViewState.ErrorState>(ARG_ERROR_STATE)?.also {
                errorState = it
            }
        }

        binding.networkErrorImage.apply {
            // First creation caps playback at frame 550, while a restored view loops frames 150 to
            // 550 without end.
            if (savedInstanceState == null) {
                addAnimatorListener(LoopAnimationListener(this))
                setMaxFrame(550)
            } else {
                setMinAndMaxFrame(150, 550)
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
            }

            // At zero speed the animation never advances, so frame 150 is shown as a still image.
            if (this.speed == 0f) {
                setFrame(150)
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner, LiveDataObserver(this))
        binding.networkErrorRetry.setOnClickListener(ClickHandler(this))

        // Sent after the observer is registered, so the resulting view state reaches it.
        errorState?.also(viewModel::onErrorReceived)
    }
}
