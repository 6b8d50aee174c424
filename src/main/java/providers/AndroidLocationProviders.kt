/*
 * Each call builds a new AndroidLocationProvider for the given context.
 */
package providers

import android.content.Context
import location.AndroidLocationProvider
import location.LocationProvider

object AndroidLocationProviders {
    fun androidLocationProvider(context: Context): LocationProvider = AndroidLocationProvider(context)
}
