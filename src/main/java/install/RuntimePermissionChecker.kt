package install

import android.content.Context
import android.os.Build

/**
 * From Android 8 the user must allow the app to install apps; before that no grant is needed.
 */
class RuntimePermissionChecker(private val context: Context) : PermissionChecker {
    override val hasPermission: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()
}
