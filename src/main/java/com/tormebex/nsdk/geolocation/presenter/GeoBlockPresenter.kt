/*
 * Drives the geolocation blocking screen. It starts a location check through GeolocationChecker,
 * turns the asynchronous GeolocationResult into view states and analytics events, and falls back
 * to permission or location-service screens when no check can run. The repository's
 * isPermissionPermanentlyBlocked flag is shared between permission handling and checkState.
 * extraAccuracyRequested limits the high-accuracy dialog to one showing until
 * resetExtraAccuracyRequest clears it.
 */
package com.tormebex.nsdk.geolocation.presenter

import location.availability.AvailabilityChecker
import com.google.android.gms.common.api.ResolvableApiException
import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeolocationResultState
import geolocation.GeolocationView
import checker.GeolocationChecker
import config.GeoConfig
import geolocation4.GeolocationResult
import locationpermission.LocationPermission
import permission.GeoPermissionChecker
import country.GeoRepository
import geoanalytics.GeolocationAnalytics

class GeoBlockPresenter(
        private val view: GeolocationView,
        private val checker: GeolocationChecker,
        private val locationPermission: LocationPermission,
        private val permissionChecker: GeoPermissionChecker,
        private val availabilityChecker: AvailabilityChecker,
        private val repository: GeoRepository,
        private val config: GeoConfig,
        private val tracker: GeolocationAnalytics
) {

    /**
     * Set once the extra-accuracy dialog is shown, so later EXTRA_ACCURACY_NEEDED results do not
     * reopen it. Only resetExtraAccuracyRequest clears it.
     */
    private var extraAccuracyRequested: Boolean = false

    open fun startPresenting() {

        tracker.trackGeolocationWelcomePageState()
        // When a check can run, the stored permanent-block flag is cleared first; otherwise
        // checkState picks a fallback screen.
        performGeoCheck(
                { repository.isPermissionPermanentlyBlocked = false },
                { checkState() }
        )
    }

    /**
     * Forwards to analytics whether the user enabled high accuracy in the dialog.
     */
    fun trackHighAccuracyEnabled(wasEnabled: Boolean) {
        tracker.trackHighAccuracyDialog(wasEnabled)
    }

    /**
     * Only when the checker allows it does this run onPermitted, show the waiting state and start
     * the asynchronous check; otherwise only onNotPermitted runs. Both default to no-ops.
     */
    private fun performGeoCheck(
            onPermitted: () -> Unit = {},
            onNotPermitted: () -> Unit = {}
    ) {
        if (checker.canPerformGeoCheck()) {
            onPermitted()
            view.showWaitingForLocation()
            view.hideMoreInfoUrl()
            checker.performGeoCheck(::geolocationCallback)
        } else {
            onNotPermitted()
        }
    }

    /**
     * Order matters: a permanent block wins only while location services are available, and a
     * missing permission is reported before disabled services. If no branch matches, the view is
     * left unchanged.
     */
    private fun checkState() {
        if (repository.isPermissionPermanentlyBlocked && availabilityChecker.isAvailable()) {
            view.showDisallowedState()
        } else if (!locationPermission.isGranted()) {
            view.showLocationPermissionNotGranted()
        } else if (!availabilityChecker.isAvailable()) {
            view.showLocationServicesDisabled()
            tracker.trackGeolocationDisabledLocationState()
        }
    }

    /**
     * Called when high accuracy was declined: it lets the dialog open again on the next
     * EXTRA_ACCURACY_NEEDED result and shows a retry.
     */
    fun resetExtraAccuracyRequest() {
        extraAccuracyRequested = false
        view.showRetry(GeoRetryType.HIGH_ACCURACY_CANCELED)
        tracker.trackGeolocationUnableToDetermineState()
    }

    private fun geolocationCallback(result: GeolocationResult) {

        // A null or empty country code is tracked as unknown whatever the state; tracking and
        // rendering by state follow as two separate steps.
        if (result.response.countryCode.isNullOrEmpty()) {
            tracker.trackGeocodingUnknownState()
        }

        when(result.state) {
            GeolocationResultState.BANNED -> tracker.trackGeocodingBanned(result.response.countryCode)
            // Reports the error's simple class name, or "unknown" when there is no error.
            GeolocationResultState.TIME_OUT -> tracker.trackGeocodingTimedOut(result.response.error?.javaClass?.simpleName
                    ?: "unknown")
            else -> Unit
        }

        when (result.state) {
            GeolocationResultState.GEOLOCATION_ALLOWED -> view.close(result.response)
            GeolocationResultState.BANNED -> {
                view.showLocationBannedState()

                if (config.showMoreInfo) {
                    view.showMoreInfoUrl()
                }

                tracker.trackGeolocationBannedCountryState()
            }
            GeolocationResultState.EXTRA_ACCURACY_NEEDED -> {
                // Throws if this state arrives without an error. The dialog opens only for a
                // ResolvableApiException and only once until reset.
                val exception = requireNotNull(result.response.error)
                if (!extraAccuracyRequested && exception is ResolvableApiException) {
                    view.showExtraAccuracyNeeded(exception)
                    extraAccuracyRequested = true
                }
            }

            GeolocationResultState.UNABLE_TO_DETERMINE_LOCATION -> {
                // checkState may first switch to a permission or services screen; the retry view
                // is shown afterwards either way.
                checkState()
                view.showRetry(GeoRetryType.UNABLE_TO_DETERMINE_LOCATION)
                tracker.trackGeolocationUnableToDetermineState()
            }
            else -> Unit
        }
    }


    fun handlePermissionResult(permissions: Array<out String>, grantResults: IntArray, fromUser: Boolean) {
        if (permissionChecker.isGrantedFromResult(permissions, grantResults)) {
            repository.isPermissionPermanentlyBlocked = false
            // The trailing lambda is onNotPermitted, so if the check still cannot run after the
            // grant, location services are reported as disabled.
            performGeoCheck {
                view.showLocationServicesDisabled()
            }
        } else if (fromUser && !permissionChecker.shouldShowRequestPermissionRationale()) {
            repository.isPermissionPermanentlyBlocked = true
            view.showDisallowedState()
        }
    }

    /**
     * Each action opens the matching view and records it in analytics, except ENABLE_LOCATION,
     * which is not tracked.
     */
    open fun onGeoAction(geoActionType: GeoStateType) = when (geoActionType) {
        GeoStateType.REQUEST_GEO_PERMISSION -> {
            view.showPermissionDialog()
            tracker.trackGrantPermissionClick()
        }
        GeoStateType.ENABLE_LOCATION -> view.showEnableLocation()
        GeoStateType.RETRY_LOCATION_READ -> {
            performGeoCheck()
            tracker.trackGeolocationRetry()
        }
        GeoStateType.GO_TO_WEBSITE -> {
            view.openWebsite(config.goToWebsiteUrl)
            tracker.trackGeolocationOpenBrowser()
        }
        GeoStateType.OPEN_SETTINGS -> {
            view.showApplicationSettings()
            tracker.trackGeolocationOpenSettings()
        }
    }

    fun openMoreInfo() {
        view.goToMoreInfoPage()
        tracker.trackGeolocationMoreInfo()
    }

}
