/*
 * Reads locations from the platform LocationManager: getLastKnownLocation picks the newest cached
 * fix across the GPS, network and passive providers, and requestCurrentLocation asks for a single
 * update delivered on the main looper. Permission checks are suppressed, so location permission
 * must already be granted before either method is called.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import logging.Logger2

@SuppressLint("MissingPermission")
class AndroidLocationProvider(context: Context) : LocationProvider {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun getLastKnownLocation(): LatLong? {
        // Null fixes are dropped before comparing times; for example GPS at time 1000 and network
        // at 2000 yields the network fix, and no fixes at all yields null.
        val lastKnownLocation = listOfNotNull(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER),
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER),
                locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            ).maxByOrNull { it.time }

        if (lastKnownLocation != null) {
            Logger2.d("LOCATION_PROVIDER", "Fetched last known location: ${lastKnownLocation.latitude}, ${lastKnownLocation.longitude}")
        } else {
            Logger2.d("LOCATION_PROVIDER", "Unable to fetch last known location")
        }

        return lastKnownLocation?.run {
            LatLong(latitude, longitude)
        }
    }

    override fun requestCurrentLocation(listener: LocationResultListener) {
        // Default Criteria leaves the provider choice to the system, and the listener fires at
        // most once.
        locationManager.requestSingleUpdate(Criteria(), object : LocationListenerBase() {
            override fun onLocationChanged(location: Location) {
                Logger2.d("LOCATION_PROVIDER", "Found location: ${location.latitude}, ${location.longitude}")
                listener.onNewLocation(LatLong(location.latitude, location.longitude))
            }
        }, Looper.getMainLooper())
    }
}
