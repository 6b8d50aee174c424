package app.update.download

import android.app.DownloadManager

/**
 * Builds the download manager request for the APK at a url.
 */
interface RequestFactory {
    fun create(url: String): DownloadManager.Request
}
