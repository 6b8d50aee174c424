/*
 * Runs a geolocation check whenever a watched lifecycle starts, lets the injected interval handler
 * throttle it, and opens the geolocation block screen when the check reports false. The
 * constructor registers the observer on every lifecycle in the array, and the first ON_DESTROY
 * from any of them unregisters it from all of them. The factory builds it from preferences, the
 * process and activity lifecycles, and a new GeoChecker for each check.
 */
package com.tormebex.geolocation.foregroundcheck

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.preferences.PreferencesHolder
import com.tormebex.geolocation.domain.GeoChecker
import com.tormebex.geolocation.view.GeolocationActivity
import androidx.appcompat.app.AppCompatActivity
import geocheck.GeoCheck

class GeolocationForegroundCheck(
    private val isGeolocationEnabled: () -> Boolean,
    private val showGeolocationBlock: () -> Unit,
    private val locationChecker: () -> GeoCheck,
    private val lifecycles: Array<Lifecycle>,
    private val intervalHandler: (checkLocation: () -> Unit) -> Unit
) : LifecycleObserver {

    init {
        lifecycles.forEach { it.addObserver(this) }
    }

    companion object {
        fun create(activity: AppCompatActivity, intervalMillis: Long): LifecycleObserver {
            val preferences = PreferencesHolder.preferences
            // Both lifecycles send ON_START, so one return to the foreground can cause two calls,
            // and the shared IntervalHandler lets only the first one through within the interval.
            val lifecycles = arrayOf(ProcessLifecycleOwner.get().lifecycle, activity.lifecycle)
            // Checks at most once per interval
            val intervalHandler = IntervalHandler(intervalMillis)

            return GeolocationForegroundCheck(
                preferences::isGeolocationEnabled,
                { GeolocationActivity.start(activity) },
                { GeoChecker(activity) },
                lifecycles,
                intervalHandler
            )
        }
    }

    private fun checkLocation() {
        if (isGeolocationEnabled()) {
            // A checker is built for each check, and only a false result from its callback opens
            // the block screen.
            locationChecker.invoke().checkLocation {
                if (!it) {
                    showGeolocationBlock()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The process lifecycle never sends ON_DESTROY, so in practice the activity's destruction
        // detaches the observer from both.
        lifecycles.forEach { it.removeObserver(this) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        intervalHandler(::checkLocation)
    }

}
