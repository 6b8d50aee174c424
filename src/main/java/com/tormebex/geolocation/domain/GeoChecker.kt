/*
 * Sets up a shared geolocation configuration and runs access checks through an injected
 * GeolocationChecker. The companion functions write the process-wide holders GeoConfigs.config,
 * TranslationsHolder.translations and GeolocationAnalyticsHolder.analytics. An instance's
 * checkLocation reports false at once if the checker cannot check or says to block. Otherwise it
 * runs performGeoCheck and reports whether the resulting state is GEOLOCATION_ALLOWED. onResult
 * turns an activity result with request code 1000 into a boolean for the caller.
 */
package com.tormebex.geolocation.domain

import analytics.GeolocationAnalyticsHolder
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import checker.GeolocationChecker
import com.tormebex.geolocation.analytics.CommonGeolocationAnalytics
import com.tormebex.geolocation.foregroundcheck.GeolocationForegroundCheck
import com.tormebex.nsdk.geolocation.config.GeoAccessType
import com.tormebex.nsdk.geolocation.domain.location.checker.model.GeolocationResultState
import config.CountryAccessList
import config.GeoConfig
import config.GeoConfigs
import geolocation3.GeolocationCheckerFactory
import geocheck.GeoCheck
import tracking.EventTracker
import geolocation2.Translations
import geolocation2.TranslationsHolder

class GeoChecker(
    private val geolocationChecker: GeolocationChecker
) : GeoCheck {

    companion object {
        /**
         * Builds a LifecycleObserver with GeolocationForegroundCheck.create for the given activity
         * and hands it back; updateInterval defaults to 600000L when omitted.
         */
        fun registerForegroundCheck(
            activity: AppCompatActivity,
            updateInterval: Long = 600000L
        ): LifecycleObserver {
            return GeolocationForegroundCheck.create(activity, updateInterval)
        }

        /**
         * Restricts access from specified list of countries
         */
        fun setupGeolocationWithBlacklist(
            countries: List<String>,
            maxAttempts: Int,
            requestRecheckDelay: Long,
            goToWebsiteUrl: String,
            moreInfoUrl: String,
            enabled: Boolean = true,
            cacheResult: Boolean = true,
            isCompleteBlock: Boolean = false,
            retryIfNoNetwork: Boolean = false
        ) {
            // The blacklist and whitelist entry points differ only in the GeoAccessType they pass;
            // all other arguments, including the defaults, are forwarded unchanged.
            setupGeolocation(GeoAccessType.BLACKLIST, countries, maxAttempts, requestRecheckDelay, goToWebsiteUrl, moreInfoUrl,
                    enabled, cacheResult, isCompleteBlock, retryIfNoNetwork)
        }

        /**
         * Restricts access except specified list of countries
         */
        fun setupGeolocationWithWhitelist(
            countries: List<String>,
            maxAttempts: Int,
            requestRecheckDelay: Long,
            goToWebsiteUrl: String,
            moreInfoUrl: String,
            enabled: Boolean = true,
            cacheResult: Boolean = true,
            isCompleteBlock: Boolean = false,
            retryIfNoNetwork: Boolean = false
        ) {
            setupGeolocation(GeoAccessType.WHITELIST, countries, maxAttempts, requestRecheckDelay, goToWebsiteUrl, moreInfoUrl,
                    enabled, cacheResult, isCompleteBlock, retryIfNoNetwork)
        }

        /**
         * Setup geolocation check
         */
        private fun setupGeolocation(
            type: GeoAccessType,
            countries: List<String>,
            maxAttempts: Int,
            requestRecheckDelay: Long,
            websiteUrl: String,
            explainUrl: String,
            enabled: Boolean,
            cacheResult: Boolean,
            isCompleteBlock: Boolean,
            retryIfNoNetwork: Boolean
        ) {
            // Every setup call replaces the whole config object, so the values from the most
            // recent call win and earlier settings do not merge. The URL arguments are renamed on
            // the way in: websiteUrl becomes goToWebsiteUrl and explainUrl becomes moreInfoUrl.
            GeoConfigs.config = GeoConfig(
                maxAttempts = maxAttempts,
                requestRecheckDelay = requestRecheckDelay,
                moreInfoUrl = explainUrl,
                goToWebsiteUrl = websiteUrl,
                geoStrategy = CountryAccessList(countries, type),
                isCompleteBlock = isCompleteBlock,
                retryIfNoNetwork = retryIfNoNetwork,
                cacheResult = cacheResult,
                enabled = enabled
            )
        }

        fun setDefaultTranslations(context: Context) {
            // Overwrites any translations set earlier with the defaults built from this context.
            TranslationsHolder.translations = Translations.defaultTranslations(context)
        }

        fun setGeolocationAnalytics(appName: String, eventTracker: EventTracker) {
            // Replaces the global analytics with a CommonGeolocationAnalytics built from the app
            // name and tracker.
            GeolocationAnalyticsHolder.analytics = CommonGeolocationAnalytics(
                appName,
                eventTracker
            )
        }
    }

    /**
     * Passes the application context, not the activity itself, to the factory that creates the
     * checker.
     */
    constructor(activity: Activity) : this(
        GeolocationCheckerFactory.geolocationChecker(activity.applicationContext)
    )

    /**
     * Holds the callback from the latest checkLocation call. A pending performGeoCheck reads this
     * field when it completes, so its result goes to whichever callback was stored last.
     */
    private var callback: ((Boolean) -> Unit)? = null

    override fun checkLocation(geolocationCallback: (Boolean) -> Unit) {
        callback = geolocationCallback
        // The || short-circuits, so shouldBlock is only consulted when canPerformGeoCheck returns
        // true. Either failing condition yields false synchronously, without starting a check.
        if (!geolocationChecker.canPerformGeoCheck() || geolocationChecker.shouldBlock()) {
            callback?.invoke(false)
        } else {
            geolocationChecker.performGeoCheck {
                // Any state other than GEOLOCATION_ALLOWED is reported as false.
                callback?.invoke(it.state == GeolocationResultState.GEOLOCATION_ALLOWED)
            }
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, geolocationCallback: (Boolean) -> Unit) {
        // Results with any other request code are ignored and the callback is not invoked.
        if (requestCode == 1000) {
            geolocationCallback(resultCode == Activity.RESULT_OK)
        }
    }

}
