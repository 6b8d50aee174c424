package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

/**
 *
 * Requests permission from Activity.
 * @param activity the activity requesting permission
 * @param permission the required permission to be [requestPermission]
 */
class ActivityPermissionHandler(
    private val activity: Activity,
    private val permission: String
) : GeoPermissionChecker {

    /**
     * The outcome is delivered to the activity's onRequestPermissionsResult with this requestCode.
     */
    override fun requestPermission(requestCode: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission),
            requestCode
        )
    }

    override fun shouldShowRequestPermissionRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    override fun isGrantedFromResult(
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // The first entry for the permission decides the result
        permissions.forEachIndexed { index, name ->
            if (name == permission) {
                // Assumes grantResults has an entry for every index of permissions.
                return grantResults[index] == PackageManager.PERMISSION_GRANTED
            }
        }
        // Also reached when the arrays are empty, as happens when a request is interrupted.
        return false
    }
}
