/*
 * Shows a location gate screen and relays every user action and system result to a
 * GeoBlockPresenter, which answers by calling the inner Contractor. onStart asks the presenter to
 * evaluate the current state. The presenter then calls one of Contractor's state methods, which
 * rewrites the title, description and buttons and swaps the Lottie animation. Each state stores a
 * GeoStateType in each button's tag, and a click sends that tag back to the presenter. Permission
 * results (code 5) and settings or accuracy results (code 1523) are passed back to the presenter,
 * and the final GeolocationResponse goes to the host through onGeolocationResult.
 */
package com.tormebex.nsdk.geolocation.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.extensions.LottieAnimationUtilsKt.addAnimatorEndListener
import app.extensions.LottieAnimationUtilsKt.loadAnimation
import extensions.runOnUiThread
import extensions.showApplicationSettings
import app.extensions.LottieAnimationStarter.startNextAnimation
import app.extensions.StringUtilsKt.toSpannable
import analytics.GeolocationAnalyticsHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.common.api.ResolvableApiException
import com.tormebex.nsdk.geolocation.domain.location.availabilitychecker.provider.LocationAvailabilityCheckerProvider
import com.tormebex.nsdk.geolocation.presenter.GeoBlockPresenter
import com.tormebex.nsdk.geolocation.presenter.GeoRetryType
import com.tormebex.nsdk.geolocation.presenter.GeoStateType
import config.GeoConfig
import config.GeoConfigs
import geo.GeoRepositoryProvider
import geolocation.GeolocationView
import geolocation2.Translations
import geolocation2.TranslationsHolder
import geolocation3.GeolocationCheckerFactory
import geolocation4.GeolocationResponse
import permission.LocationPermissionManagerProvider
import permission.PermissionCheckerProvider
import who.whsportsbookitaly.R

class GeolocationFragment : Fragment() {
    /**
     * Set by the host before the flow ends; Contractor.close invokes it with the presenter's
     * response, and if it is still null the response is dropped.
     */
    var onGeolocationResult: ((GeolocationResponse) -> Unit)? = null

    /**
     * Read once when the fragment is constructed; the same object is passed to the presenter and
     * drives the more-info URL and the secondary button's visibility.
     */
    private val config: GeoConfig = GeoConfigs.config

    /**
     * Resolved on first access, which happens in onViewCreated, so a context is attached by then;
     * earlier access would make checkNotNull throw.
     */
    private val translations by lazy { initTranslations() }
    /**
     * Built on first use (onStart, a click or a returned result) and throws if the fragment has no
     * activity yet. Most dependencies get the application context, while the permission manager
     * gets the activity itself. Contractor is an inner class, so the presenter's callbacks reach
     * this fragment's view and activity.
     */
    private val presenter by lazy {
        activity?.let {
            val context = it.applicationContext
            GeoBlockPresenter(
                Contractor(),
                GeolocationCheckerFactory.geolocationChecker(context),
                PermissionCheckerProvider.permissionChecker(context),
                LocationPermissionManagerProvider.getLocationPermissionManager(it),
                LocationAvailabilityCheckerProvider.provide(context),
                GeoRepositoryProvider.INSTANCE.geoRepository(context),
                config,
                GeolocationAnalyticsHolder.analytics
            )
        } ?: throw IllegalStateException("Presenter cannot be instantiated. Fragment is not yet attached!")
    }

    /**
     * Fills the shared TranslationsHolder with defaults only while it still holds
     * Translations.EMPTY, so translations stored there earlier are kept; the holder's value is
     * returned in both cases.
     */
    private fun initTranslations(): Translations {
        val requiredContext = checkNotNull(context)
        if (TranslationsHolder.translations == Translations.EMPTY) {
            TranslationsHolder.translations = Translations.defaultTranslations(requiredContext)
        }
        return TranslationsHolder.translations
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // request code used for both the application settings screen and the accuracy resolution
        if (requestCode == 1523) {
            // RESULT_OK re-runs the state evaluation. RESULT_CANCELED clears the pending
            // extra-accuracy request. Any other result code changes no state and is only tracked
            // below.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    presenter.startPresenting()
                }
                Activity.RESULT_CANCELED -> {
                    presenter.resetExtraAccuracyRequest()
                }
            }
            // Reported for every result with request code 1523, including returns from the app
            // settings screen; any code other than RESULT_OK counts as false.
            presenter.trackHighAccuracyEnabled(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.whn_geo_fragment_geolocation, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // location permission request code
        if (requestCode == 5) {
            // True only on Android 6.0 (API 23) and later, where runtime permissions and rationale
            // checks exist.
            val needShowRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            presenter.handlePermissionResult(permissions, grantResults, needShowRationale)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning from an activity launched without a request code, such
        // as the location source settings, still refreshes the state.
        presenter.startPresenting()
        // Paired with pauseAnimation in onStop; requireView is valid here because onStart runs
        // after the view is created.
        requireView().findViewById<LottieAnimationView>(R.id.geolocation_animation).resumeAnimation()
    }

    override fun onStop() {
        super.onStop()

        requireView().findViewById<LottieAnimationView>(R.id.geolocation_animation).pauseAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.geolocation_more_info).text = toSpannable(translations.moreInfoUrl)
        // The presenter decides what happens next; it may call goToMoreInfoPage on the Contractor.
        requireView().findViewById<TextView>(R.id.geolocation_more_info).setOnClickListener { presenter.openMoreInfo() }

        requireView().findViewById<Button>(R.id.geolocation_primary_action_button).setOnClickListener {
            // The tag is whatever GeoStateType the last shown state stored on this button, so the
            // same button triggers different actions in different states.
            presenter.onGeoAction(requireView().findViewById<Button>(R.id.geolocation_primary_action_button).tag as GeoStateType)
        }
        requireView().findViewById<Button>(R.id.geolocation_secondary_action_button).setOnClickListener {
            presenter.onGeoAction(requireView().findViewById<Button>(R.id.geolocation_secondary_action_button).tag as GeoStateType)
        }
    }

    /**
     * The state methods wrap their work in runOnUiThread and look the view up again each time, so
     * a call that arrives after the view is destroyed finds null and changes nothing.
     */
    inner class Contractor : GeolocationView {
        /**
         * Shared by the banned, permission-needed, services-disabled and retry states;
         * loadingDrawable drives the spinner and disallowedDrawable the denied state.
         */
        val geolocationDrawable = LottieDrawable()
        val loadingDrawable = LottieDrawable()
        val disallowedDrawable = LottieDrawable()

        override fun showExtraAccuracyNeeded(e: ResolvableApiException) {
            // Uses request code 1523, the code that onActivityResult handles; if the fragment is
            // detached, no dialog is shown.
            activity?.also { e.startResolutionForResult(it, 1523) }
        }

        override fun close(response: GeolocationResponse) {
            onGeolocationResult?.invoke(response)
        }

        override fun goToMoreInfoPage() {
            openWebsite(config.moreInfoUrl)
        }

        override fun hideMoreInfoUrl() {
            runOnUiThread {
                view?.findViewById<TextView>(R.id.geolocation_more_info)?.visibility = View.INVISIBLE
            }
        }

        override fun hidePrimaryButton() {
            runOnUiThread {
                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.visibility = View.INVISIBLE
            }
        }

        override fun openWebsite(url: String) {

            // A bare https URI is used only to find which installed packages can handle web links.
            val browseIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
            val browserPackageName = activity?.packageManager?.queryIntentActivities(browseIntent, 0)?.let { resolveInfoList ->
                if (resolveInfoList.isNotEmpty()) {
                    // Picks the first handler that is not this app. For example, if the handlers
                    // are [this app, a browser], the browser's package is chosen, so the link
                    // never loops back into this app.
                    resolveInfoList.map { it.activityInfo.packageName }.find { it != activity?.packageName }
                } else {
                    null
                }
            }

            // A null package means no other handler exists or the fragment has no activity; in the
            // second case the context is null too, and no toast appears.
            if (browserPackageName != null) {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(browserPackageName).also {
                    startActivity(it)
                }
            } else {
                context?.let {
                    Toast.makeText(it, R.string.whn_geo_no_browser_error, Toast.LENGTH_LONG).show()
                }
            }
        }

        override fun showApplicationSettings() {
            // Launched with 1523, so coming back from the settings screen goes through the same
            // onActivityResult branch as the accuracy dialog.
            activity?.also { showApplicationSettings(it, 1523) }
        }

        /**
         * Denied-permission state: the primary button opens settings and the secondary button
         * offers the website.
         */
        override fun showDisallowedState() {
            runOnUiThread {
                view?.findViewById<TextView>(R.id.geolocation_title)?.text = translations.whereAreYou
                view?.findViewById<TextView>(R.id.geolocation_description)?.text = translations.permissionDenied

                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.apply {
                    text = GeoStateType.OPEN_SETTINGS.labelFor()
                    tag = GeoStateType.OPEN_SETTINGS
                    visibility = View.VISIBLE
                }
                updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

                disallowedDrawable.apply {
                    // The block configures the loaded drawable and hands it to the animation view
                    // through startNextAnimation.
                    loadAnimation(this, requireContext(), R.raw.whn_geo_disallowed) {
                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let {
                            startNextAnimation(it, this)
                        }

                        // The end listener removes all listeners, itself included, so repeated
                        // calls on this reused drawable do not pile up listeners.
                        addAnimatorEndListener(this) { removeAllAnimatorListeners() }
                        // Plays only frames 250 to 390, once.
                        setMinAndMaxFrame(250, 390)
                        repeatCount = 0
                        playAnimation()
                    }
                }
            }
        }

        /**
         * Started without a request code, so no result comes back; onStart's startPresenting picks
         * up the change when the user returns.
         */
        override fun showEnableLocation() {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).also {
                startActivity(it)
            }
        }

        /**
         * Banned-country state: the primary button retries the location read.
         */
        override fun showLocationBannedState() {
            runOnUiThread {
                view?.findViewById<TextView>(R.id.geolocation_title)?.text = translations.whereAreYou
                view?.findViewById<TextView>(R.id.geolocation_description)?.text = translations.descriptionBannedCountry

                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.apply {
                    text = GeoStateType.RETRY_LOCATION_READ.labelFor()
                    tag = GeoStateType.RETRY_LOCATION_READ
                    visibility = View.VISIBLE
                }

                updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

                geolocationDrawable.apply {
                    loadAnimation(this, requireContext(), R.raw.whn_geo_share_location) {
                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let {
                            startNextAnimation(it, this)
                        }

                        addAnimatorEndListener(this) { removeAllAnimatorListeners() }
                        // The same 0 to 111 segment is played by every state that uses
                        // geolocationDrawable.
                        setMinAndMaxFrame(0, 111)
                        repeatCount = 0
                        playAnimation()
                    }
                }
            }
        }

        /**
         * Permission-needed state: passing null hides the secondary button, so granting access is
         * the only action offered.
         */
        override fun showLocationPermissionNotGranted() {
            runOnUiThread {
                view?.findViewById<TextView>(R.id.geolocation_title)?.text = translations.whereAreYou
                view?.findViewById<TextView>(R.id.geolocation_description)?.text = translations.descriptionCheck

                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.apply {
                    text = GeoStateType.REQUEST_GEO_PERMISSION.labelFor()
                    tag = GeoStateType.REQUEST_GEO_PERMISSION
                    visibility = View.VISIBLE
                }
                updateSecondaryButton(null)

                geolocationDrawable.apply {
                    loadAnimation(this, requireContext(), R.raw.whn_geo_share_location) {
                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let {
                            startNextAnimation(it, this)
                        }

                        addAnimatorEndListener(this) { removeAllAnimatorListeners() }
                        setMinAndMaxFrame(0, 111)
                        repeatCount = 0
                        playAnimation()
                    }
                }
            }
        }

        /**
         * Location-services-off state: the primary button leads to the system location source
         * settings through showEnableLocation.
         */
        override fun showLocationServicesDisabled() {
            runOnUiThread {
                view?.findViewById<TextView>(R.id.geolocation_title)?.text = translations.whereAreYou
                view?.findViewById<TextView>(R.id.geolocation_description)?.text = translations.unableToDetermineLocation

                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.apply {
                    text = GeoStateType.ENABLE_LOCATION.labelFor()
                    tag = GeoStateType.ENABLE_LOCATION
                    visibility = View.VISIBLE
                }
                updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

                geolocationDrawable.apply {
                    loadAnimation(this, requireContext(), R.raw.whn_geo_share_location) {
                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let {
                            startNextAnimation(it, this)
                        }

                        addAnimatorEndListener(this) { removeAllAnimatorListeners() }
                        setMinAndMaxFrame(0, 111)
                        repeatCount = 0
                        playAnimation()
                    }
                }
            }
        }

        override fun showMoreInfoUrl() {
            runOnUiThread {
                view?.findViewById<TextView>(R.id.geolocation_more_info)?.visibility = View.VISIBLE
            }
        }

        override fun showPermissionDialog() {
            activity?.also {
                // A manager is fetched from the provider for each request; code 5 is the code
                // onRequestPermissionsResult checks.
                LocationPermissionManagerProvider.getLocationPermissionManager(it).requestPermission(5)
            }
        }

        override fun showPrimaryButton() {
            runOnUiThread {
                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.visibility = View.VISIBLE
            }
        }

        /**
         * Unlike the other states, this one leaves the title as it is and changes only the
         * description.
         */
        override fun showRetry(type: GeoRetryType) {
            runOnUiThread {
                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.apply {
                    text = GeoStateType.RETRY_LOCATION_READ.labelFor()
                    tag = GeoStateType.RETRY_LOCATION_READ
                    visibility = View.VISIBLE
                }
                updateSecondaryButton(GeoStateType.GO_TO_WEBSITE)

                // Both retry types show the same text. The when is an exhaustive expression over
                // GeoRetryType, so adding a type requires a new branch here.
                val content = when (type) {
                    GeoRetryType.HIGH_ACCURACY_CANCELED -> translations.unableToDetermineLocation
                    GeoRetryType.UNABLE_TO_DETERMINE_LOCATION -> translations.unableToDetermineLocation
                }

                view?.findViewById<TextView>(R.id.geolocation_description)?.text = content

                geolocationDrawable.apply {
                    loadAnimation(this, requireContext(), R.raw.whn_geo_share_location) {
                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let {
                            startNextAnimation(it, this)
                        }

                        addAnimatorEndListener(this) { removeAllAnimatorListeners() }
                        setMinAndMaxFrame(0, 111)
                        repeatCount = 0
                        playAnimation()
                    }
                }
            }
        }

        override fun showWaitingForLocation() {
            runOnUiThread {
                view?.findViewById<TextView>(R.id.geolocation_title)?.text = translations.whereAreYou
                view?.findViewById<TextView>(R.id.geolocation_description)?.text = translations.pleaseWait

                // INVISIBLE keeps the primary button's space in the layout, while GONE removes the
                // secondary button from the layout.
                view?.findViewById<Button>(R.id.geolocation_primary_action_button)?.visibility = View.INVISIBLE
                view?.findViewById<Button>(R.id.geolocation_secondary_action_button)?.visibility = View.GONE

                loadingDrawable.apply {
                    loadAnimation(this, requireContext(), R.raw.whn_geo_spinner) {
                        view?.findViewById<LottieAnimationView>(R.id.geolocation_animation)?.let {
                            startNextAnimation(it, this)
                        }

                        // Loops until another state swaps the animation, so no end listener is
                        // added.
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                }
            }
        }

        /**
         * Callers invoke it inside runOnUiThread. A null type hides the button. Otherwise the
         * button gets that type's label and tag but is visible only when config.showGoToWebsite is
         * set, whatever the type.
         */
        private fun updateSecondaryButton(type: GeoStateType?) {
            view?.findViewById<Button>(R.id.geolocation_secondary_action_button)?.apply {
                type?.let {
                    text = type.labelFor()
                    tag = type
                    visibility = if (config.showGoToWebsite) View.VISIBLE else View.GONE
                } ?: kotlin.run { visibility = View.GONE }
            }
        }

        /**
         * Exhaustive over GeoStateType, so every value a button tag can hold has a translated
         * label.
         */
        private fun GeoStateType.labelFor() = when (this) {
            GeoStateType.OPEN_SETTINGS -> translations.goToSettings
            GeoStateType.ENABLE_LOCATION -> translations.enableLocation
            GeoStateType.GO_TO_WEBSITE -> translations.goToWebsite
            GeoStateType.REQUEST_GEO_PERMISSION -> translations.grantAccess
            GeoStateType.RETRY_LOCATION_READ -> translations.retry
        }

    }

}
