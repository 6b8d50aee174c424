/*
 * Base for location listeners that react only to new fixes.
 */
package location

import android.location.LocationListener
import android.os.Bundle

/**
 * A LocationListener that only needs onLocationChanged.
 */
abstract class LocationListenerBase : LocationListener {
    /**
     * These three do nothing, so status and provider changes are ignored unless a subclass
     * overrides them.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
    override fun onProviderEnabled(provider: String) = Unit
    override fun onProviderDisabled(provider: String) = Unit
}
