/*
 * Shows the force-update install screen. It inflates the layout, starts the same header
 * animations, and writes each banner ViewState from InstallViewModel into the header, title,
 * description and install button. A click on the install button is the only event sent back to the
 * view model.
 */
package com.tormebex.nsdk.ota.forceupdate.screen.install.view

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
import com.tormebex.nsdk.ota.forceupdate.screen.install.viewmodel.data.UIEvent
import config.AppConfig
import installfactory.InstallViewModelFactory
import banner.ViewState as BannerViewState
import install2.InstallViewModel
import logging.Logger2
import who.whsportsbookitaly.R

internal class InstallFragment : Fragment() {
    /**
     * Built on first use with InstallViewModelFactory and scoped to this fragment. NONE locking
     * means it must only be read from the main thread.
     */
    private val viewModel: InstallViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, InstallViewModelFactory())
            .get(InstallViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ota_fragment_install, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LottieImageView>(R.id.ota_image_background).setComposition(
                AnimationCache.get(R.raw.ota_anim_download)
        )
        // A null bundle means a fresh start, so the animation plays. After recreation the image is
        // set straight to its last frame.
        val isFirstTime = savedInstanceState == null
        view.findViewById<LottieImageView>(R.id.ota_image).run {
            if (isFirstTime) playAnimation() else progress = 1f
            // At zero speed the animation would not move, so the end frame is forced in both
            // cases.
            if (speed == 0f) progress = 1f
        }

        // Tied to viewLifecycleOwner, so updates come only while the view exists, which
        // requireView in setViewState needs.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            // read ahead of logging; the value is not used
            AppConfig.logLevel
            Logger2.logger.d("VIEW", "InstallFragment view state changed; state = $it")
            setViewState(it)
        })

        view.findViewById<Button>(R.id.ota_install_now).setOnClickListener {
            viewModel.onUIEvent(UIEvent.INSTALL_CLICKED)
        }
    }

    private fun setViewState(state: BannerViewState) {
        requireView().run {
            findViewById<TextView>(R.id.ota_header).text = state.header
            findViewById<TextView>(R.id.ota_title).text = state.title
            findViewById<TextView>(R.id.ota_description).text = state.description
            findViewById<Button>(R.id.ota_install_now).let {
                it.text = state.installButtonText
                // Visibility is set on every state, so the install button is always shown; no
                // field of the state can hide it.
                it.visibility = View.VISIBLE
            }
        }
    }
}
