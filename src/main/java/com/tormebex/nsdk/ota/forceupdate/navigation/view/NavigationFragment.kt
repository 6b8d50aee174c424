/*
 * Hosts the force-update screens in a child container and swaps them as the view model's
 * navigation state changes. The view model comes from a factory and is created on first use.
 * onStart asks it to refresh, and onViewCreated observes its state. Each state except FINISH is
 * turned into a tag, and showScreen looks that tag up in screenClasses to put the matching
 * fragment into the container. FINISH clears AnimationCache and closes the hosting activity. Back
 * presses go to the view model and are always reported as handled.
 */
package com.tormebex.nsdk.ota.forceupdate.navigation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.navigation.BackPressListener
import animation.AnimationCache
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.nsdk.ota.forceupdate.navigation.viewmodel.NavigationViewModel
import com.tormebex.nsdk.ota.forceupdate.navigation.viewmodel.data.NavigationState
import com.tormebex.nsdk.ota.forceupdate.screen.download.view.DownloadFragment
import com.tormebex.nsdk.ota.forceupdate.screen.error.view.ErrorFragment
import com.tormebex.nsdk.ota.forceupdate.screen.install.view.InstallFragment
import com.tormebex.nsdk.ota.forceupdate.screen.progress.view.ProgressFragment
import com.tormebex.nsdk.ota.forceupdate.screen.settings.view.SettingsFragment
import logging.Logger2
import app.navigation.viewmodel.NavigationViewModelFactory
import who.whsportsbookitaly.R

@Instrumented
public class NavigationFragment : Fragment(), BackPressListener {

    /**
     * ViewModelProviders.of(this, ...) scopes the instance to this fragment, so the same view
     * model survives configuration changes. LazyThreadSafetyMode.NONE skips locking, which holds
     * up only while it is read from lifecycle callbacks on the main thread.
     */
    private val navigationViewModel: NavigationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, NavigationViewModelFactory())
                .get(NavigationViewModel::class.java)
    }

    /**
     * Keys must match the companion tags exactly, because showScreen throws
     * IllegalArgumentException for any tag that has no entry here.
     */
    private val screenClasses: Map<String, Class<out Fragment>> = mapOf(
            DOWNLOAD_TAG to DownloadFragment::class.java,
            PROGRESS_TAG to ProgressFragment::class.java,
            INSTALL_TAG to InstallFragment::class.java,
            ERROR_TAG to ErrorFragment::class.java,
            SETTINGS_TAG to SettingsFragment::class.java)

    override fun onBackPressed(): Boolean {
        navigationViewModel.onBackPressed()
        // Returning true consumes the back press, so the host does no default back handling and
        // the view model's finish path decides what happens.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ota_fragment_navigation, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This re-checks the install permission each time the fragment becomes visible. For
        // example, after returning from SETTINGS with the permission granted, the view model posts
        // INSTALL and the screen switches.
        navigationViewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. A
        // recreated view registers a new observer, and LiveData hands that observer the latest
        // state again.
        navigationViewModel.navigationState.observe(viewLifecycleOwner, Observer {
            Logger2.d(LOG_TAG, "New navigation State: ${it.javaClass.simpleName}")
            when (it) {
                NavigationState.DOWNLOAD -> showScreen(DOWNLOAD_TAG)
                NavigationState.PROGRESS -> showScreen(PROGRESS_TAG)
                NavigationState.INSTALL -> showScreen(INSTALL_TAG)
                NavigationState.ERROR -> showScreen(ERROR_TAG)
                NavigationState.SETTINGS -> showScreen(SETTINGS_TAG)
                // FINISH shows no screen. If the fragment is detached, activity is null and
                // nothing is finished.
                NavigationState.FINISH -> {
                    AnimationCache.clear()
                    activity?.finish()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
    }

    // Adds the screen for the given tag unless it is already shown.
    private fun showScreen(tag: String) {
        // This check skips states that are posted again and whose screen is already attached.
        // Examples are onStart re-posting INSTALL, or a value redelivered after the view is
        // recreated.
        if(childFragmentManager.findFragmentByTag(tag) == null) {
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            // Fragment.instantiate creates the screen by reflection from its class name, so each
            // screen class needs a public no-argument constructor.
            val screenFragment = Fragment.instantiate(requireContext(), screenClasses[tag]?.name
                    ?: throw IllegalArgumentException("Fragment screen is missing for tag: $tag"))
            // replace removes whatever screen occupies the container, so at most one screen added
            // here is shown at a time.
            fragmentTransaction.replace(R.id.ota_force_update_container, screenFragment, tag)
            fragmentTransaction.commit()
        }
    }

    private companion object {
        const val LOG_TAG = "VIEW"
        const val DOWNLOAD_TAG = "DOWNLOAD_TAG"
        const val PROGRESS_TAG = "PROGRESS_TAG"
        const val INSTALL_TAG = "INSTALL_TAG"
        const val ERROR_TAG = "ERROR_TAG"
        const val SETTINGS_TAG = "SETTINGS_TAG"
    }
}
