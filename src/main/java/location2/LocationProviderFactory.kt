/*
 * Creates a LocationProvider backed by the Google Play services fused location client for the
 * given context.
 */
package location2

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import location.FusedLocationProvider
import location.LocationProvider

object LocationProviderFactory {
    fun playServicesLocationProvider(context: Context): LocationProvider {
        val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        // The context goes to the provider as well as being used to obtain the client.
        return FusedLocationProvider(fusedLocationProviderClient, context)
    }
}
