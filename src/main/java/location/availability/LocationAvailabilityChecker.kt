/*
 * Reports whether location is switched on, using the system LocationManager.
 */
package location.availability

import android.content.Context
import android.location.LocationManager
import android.os.Build

class LocationAvailabilityChecker(private val context: Context) : AvailabilityChecker {


    override fun isAvailable(): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Before Android 9 only the GPS provider is checked, so location without GPS counts as
        // unavailable; isLocationEnabled exists from API 28.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else {
            locationManager.isLocationEnabled
        }

    }
}
