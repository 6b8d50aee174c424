/*
 * Builds a LocationPermission over the given context.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import locationpermission.LocationPermission

object PermissionCheckerProvider {
    /**
     * Tells whether the app holds the fine location permission.
     */
    fun permissionChecker(context: Context): LocationPermission = object : LocationPermission {
        // The check runs again on every call, so a grant or revocation made after this object was
        // built is seen. Only a PERMISSION_GRANTED result counts as granted.
        override fun isGranted() = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
