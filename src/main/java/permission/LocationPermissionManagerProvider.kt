/*
 * Gives an activity a GeoPermissionChecker that is bound to the fine location permission.
 */
package permission

import android.Manifest
import android.app.Activity

object LocationPermissionManagerProvider {
    fun getLocationPermissionManager(activity: Activity): GeoPermissionChecker =
        ActivityPermissionHandler(activity, Manifest.permission.ACCESS_FINE_LOCATION)
}
