/*
 * Requests a permission, says whether to show a rationale, and reads a request's result.
 */
package permission

interface GeoPermissionChecker {
    fun requestPermission(requestCode: Int)
    fun shouldShowRequestPermissionRationale(): Boolean
    fun isGrantedFromResult(permissions: Array<out String>, grantResults: IntArray): Boolean
}
