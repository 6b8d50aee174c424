/*
 * Builds DownloadManager requests for a URL that stay hidden from the downloads UI and show no
 * notification.
 */
package app.update.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build

class DownloadManagerRequestFactory(private val context: Context) : RequestFactory {

    override fun create(url: String): DownloadManager.Request {
        return DownloadManager.Request(Uri.parse(url)).apply {
            setVisibleInDownloadsUi(false)

            setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)

            // Below API 24 the file is saved as update.apk in the app's force_update external
            // files directory, but only when that directory is available. Otherwise no destination
            // is set.
            if (Build.VERSION.SDK_INT < 24 && context.getExternalFilesDir("force_update") != null) {
                setDestinationInExternalFilesDir(context,
                        "force_update",
                        "update.apk")
            }
        }
    }

    companion object
}
