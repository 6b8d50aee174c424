/*
 * Reports whether the app currently holds the location permission.
 */
package locationpermission

interface LocationPermission {
    fun isGranted(): Boolean
}
