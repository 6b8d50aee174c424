package versioning

import androidx.core.content.pm.PackageInfoCompat
import appcontext.AppContextHolder
import version.VersionCodeProvider

object AppVersionStoreHolder {

    /**
     * Reads the version code the package manager has for this app, on each call.
     */
    @JvmStatic
    fun versionProvider(): VersionCodeProvider = object : VersionCodeProvider {
        override fun getVersionCode(): Long {
            val context = AppContextHolder.applicationContext
            return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        }
    }
}
