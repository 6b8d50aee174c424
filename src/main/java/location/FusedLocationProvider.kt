/*
 * Gets locations through the Play services fused client. getLastKnownLocation turns the
 * asynchronous lastLocation task into a blocking call of up to five seconds, returning null on
 * failure, timeout or interrupt. requestCurrentLocation checks the device location settings,
 * reporting a failed check through LocationFailureListener, and requests one high-accuracy update
 * delivered on the main looper.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import logging.Logger2

@SuppressLint("MissingPermission")
class FusedLocationProvider(
    private val fusedClient: FusedLocationProviderClient,
    private val context: Context
) : LocationProvider {

    override fun getLastKnownLocation(): LatLong? {
        // Only set when the lookup completed within the timeout
        var lastKnownLocation: LatLong? = null
        try {
            var currentLocation: LatLong? = null
            // One count: the completion listener releases it whether or not the task succeeded, so
            // a failed task returns at once instead of waiting out the timeout.
            val latch = CountDownLatch(1)
            fusedClient.lastLocation.addOnCompleteListener(object : OnCompleteListener<Location> {
                override fun onComplete(task: Task<Location>) {
                    if (task.isSuccessful) {
                        currentLocation = task.result?.run {
                            LatLong(latitude, longitude)
                        }
                    }
                    latch.countDown()
                }
            }
            )
            // Blocks the calling thread; the listener is added without an executor, so it runs on
            // the main thread, and calling this from the main thread would wait the full five
            // seconds. await returns false on timeout, leaving the result null.
            val countdown = latch.await(5, TimeUnit.SECONDS)
            if (countdown) {
                if (currentLocation != null) {
                    Logger2.d(
                        "LOCATION_PROVIDER",
                        "Fetched last known location: ${currentLocation!!.latitude}, ${currentLocation!!.longitude}"
                    )
                } else {
                    Logger2.d("LOCATION_PROVIDER", "Unable to fetch last known location")
                }
                lastKnownLocation = currentLocation
            } else {
                Logger2.w("LOCATION_PROVIDER", "Timeout occurred during fetching last known location")
            }
        } catch (iex: InterruptedException) {
            Logger2.w("LOCATION_PROVIDER", "Fetching last known location was canceled")
            // Restores the interrupt flag that await cleared, so callers further up can still see
            // the cancellation.
            Thread.currentThread().interrupt()
        }

        return lastKnownLocation
    }

    override fun requestCurrentLocation(listener: LocationResultListener) {
        // One update at high accuracy with no interval wait; the request expires after 10 seconds,
        // so the callback may never fire if no fix arrives in time.
        val locationRequest = LocationRequest().setNumUpdates(1)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(0)
            .setExpirationDuration(TimeUnit.SECONDS.toMillis(10))

        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        val settingsClient = LocationServices.getSettingsClient(context)
        // The update request below is made whatever the outcome of this settings check.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnFailureListener(LocationFailureListener(listener))

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                val location = locationResult?.lastLocation
                if (location != null) {
                    Logger2.d(
                        "LOCATION_PROVIDER",
                        "Found location: ${location.latitude}, ${location.longitude}"
                    )
                } else {
                    Logger2.d("LOCATION_PROVIDER", "Could not find any location")
                }
                // The listener receives null when the result carries no location.
                listener.onNewLocation(location?.run {
                    LatLong(latitude, longitude)
                })
            }
        }
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }
}
