/*
 * Opens this app's page in the Huawei App Gallery. It first tries the appmarket scheme with the
 * package name. If no activity handles that, it falls back to the gallery's web page, built from
 * the app ID passed at construction.
 */
package app.update.download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import config.AppConfig
import logging.Logger2

class HuaweiAppGalleryDownloader(private val context: Context,
                                 private val appId: String) : Downloader {

    override fun download() {
        // AppConfig is read ahead of each log call; the value itself is not used
        AppConfig.logLevel
        Logger2.logger.d("MODEL", "Opening Huawei App Gallery")

        // The local shadows the property and holds the same non-null context.
        val context = requireNotNull(this.context)
        try {
            openUrl("appmarket://details?id=" + context.packageName)
        } catch (exception: ActivityNotFoundException) {
            AppConfig.logLevel
            Logger2.logger.d("MODEL", "Huawei App Gallery not installed on device.")

            // The web fallback uses the app ID prefixed with C, not the package name. An
            // ActivityNotFoundException thrown from here propagates to the caller.
            openUrl("https://appgallery.cloud.huawei.com/marketshare/app/C" + appId)
        }
    }

    private fun openUrl(url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        context.startActivity(
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                )
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object
}
