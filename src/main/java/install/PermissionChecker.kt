package install

/**
 * Whether the app may install the downloaded APK.
 */
interface PermissionChecker {
    val hasPermission: Boolean
}
