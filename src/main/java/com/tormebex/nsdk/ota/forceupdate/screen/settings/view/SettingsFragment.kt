/*
 * Shows a screen that tells the user how to open settings, filling its texts and settings button
 * from SettingsViewModel's ViewState. On a first creation the foreground Lottie image plays its
 * animation, while a restored instance, or an image whose speed is zero, is set straight to the
 * last frame. Taps on the settings button go to the view model as a UIEvent. The button is made
 * visible when a state is applied.
 */
package com.tormebex.nsdk.ota.forceupdate.screen.settings.view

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
import app.settings.SettingsViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.networkerror.widget.LottieImageView
import com.tormebex.nsdk.ota.forceupdate.screen.settings.viewmodel.data.UIEvent
import kotlin.LazyThreadSafetyMode
import logging.Logger2
import settings2.ViewState
import viewmodel2.ViewModelFactory
import who.whsportsbookitaly.R

/**
 * Displays a screen informing the user how to open settings
 */
@Instrumented
public class SettingsFragment : Fragment(), TraceFieldInterface {

    //region View Model
    private val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Built lazily without synchronization and scoped to this fragment, so the same instance
        // is shared across view recreations.
        val factory = ViewModelFactory()
        ViewModelProviders.of(this, factory).get(SettingsViewModel::class.java)
    }

    //endregion

    //region Life Cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val _nr_parentTraceString = "SettingsFragment#onCreateView"
        try {
            TraceMachine.enterMethod(null as Trace?, _nr_parentTraceString, null)
        } catch (error: NoSuchFieldError) {
            TraceMachine.enterMethod(null as Trace?, _nr_parentTraceString, null)
        }

        val _nr_result: View
        _nr_result = inflater.inflate(R.layout.ota_fragment_settings, container, false)
        TraceMachine.exitMethod()
        return _nr_result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LottieImageView>(R.id.ota_image_background).setComposition(AnimationCache.get(R.raw.ota_anim_download))

        val imageView = view.findViewById<LottieImageView>(R.id.ota_image)
        // A null bundle means a first creation, so the animation plays. After restoration the
        // image is set to its end (progress 1f) so the animation does not play again.
        if (savedInstanceState == null) {
            imageView.playAnimation()
        } else {
            imageView.progress = 1f
        }

        // With a speed of zero the image is set to its final frame directly rather than relying on
        // playback.
        if (imageView.speed == 0f) {
            imageView.progress = 1f
        }
    
        // Observed with the fragment's view as owner, so LiveData redelivers the latest state
        // whenever the view becomes active again, and drops the observer with the view.
        viewModel.viewState.observe(viewLifecycleOwner,
                Observer<settings2.ViewState> { _viewState ->
                    Logger2.d("VIEW", "SettingsFragment view state changed; state = $_viewState")
                    // A null emission throws here instead of leaving the texts unchanged.
                    val viewState = _viewState!!

                    view.findViewById<TextView>(R.id.ota_header).text = viewState.header
                    view.findViewById<TextView>(R.id.ota_title).text = viewState.title
                    view.findViewById<TextView>(R.id.ota_description).text = viewState.description

                    view.findViewById<Button>(R.id.ota_settings).text = viewState.settingsButtonText
                    // Made visible here, inside the observer, so the button appears only after a
                    // state carrying its text has arrived.
                    view.findViewById<Button>(R.id.ota_settings).visibility = View.VISIBLE

                });
        // The listener is attached outside the observer, so it is set once per view rather than on
        // every emission.
        view.findViewById<Button>(R.id.ota_settings).setOnClickListener {
            viewModel.onUIEvent(UIEvent.SETTINGS_CLICKED)
        }
        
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

}
