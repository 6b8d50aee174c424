package install

import android.net.Uri

/**
 * Installs a downloaded APK.
 */
interface Installer {
    fun install(uri: Uri, mimeType: String)
}
