/*
 * Opens this app's Google Play listing. It first tries the market scheme, which the installed
 * store app handles. If no activity handles that, it falls back to the Play Store web URL. Both
 * URLs are built from the context's package name.
 */
package app.update.download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import config.AppConfig
import logging.Logger2

class PlayStoreDownloader(private val context: Context) : Downloader {

    override fun download() {
        // AppConfig is read ahead of each log call; the value itself is not used
        AppConfig.logLevel
        Logger2.logger.d("MODEL", "Opening Google Play Store")

        val context = requireNotNull(this.context)
        try {
            // If nothing on the device resolves the market scheme, startActivity throws
            // ActivityNotFoundException, which triggers the web fallback below.
            openUrl("market://details?id=" + context.packageName)
        } catch (exception: ActivityNotFoundException) {
            AppConfig.logLevel
            Logger2.logger.d("MODEL", "Google Play Store not installed on device.")

            // An exception thrown by this second attempt is not caught here and reaches the
            // caller.
            openUrl("https://play.google.com/store/apps/details?id=" + context.packageName)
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
