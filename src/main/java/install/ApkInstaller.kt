/*
 * Launches the system installer for an APK Uri and logs each attempt through the logger from
 * Logger2. Only the exact APK MIME type goes ahead; any other type is logged as a warning and
 * nothing is launched. The install intent is tried first, and if no activity handles it, the same
 * Uri and type are opened with a view intent instead.
 */
package install

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger2 as LogProvider

class ApkInstaller(private val context: Context) : Installer {

    override fun install(uri: Uri, mimeType: String) {
        val currentLogger = LogProvider.logger
        currentLogger.d(MODEL, "Installing apk; uri = $uri, mimeType = $mimeType")
        if (mimeType != "application/vnd.android.package-archive") {
            currentLogger.w(MODEL, "Invalid file extension: uri = $uri, mimeType = $mimeType")
        } else {
            try {
                Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                    setDataAndTypeAndNormalize(uri, mimeType)
                    // NEW_TASK is needed because the Context might not be an Activity, and the
                    // read grant lets the receiving app open a content Uri that this app owns.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                }.also {
                    context.startActivity(it)
                }
            } catch (exception: ActivityNotFoundException) {
                // Fallback for devices with no handler for the install action; it uses the same
                // data and flags.
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndTypeAndNormalize(uri, mimeType)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                }.also {
                    context.startActivity(it)
                }
            }
        }
    }

    companion object {
        private const val MODEL = "MODEL"
    }
}
