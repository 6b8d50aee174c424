/*
 * Adds a custom big content view to a push notification when its style extra is JSON with a
 * big_picture URL and the type big_picture. The image is downloaded on a single-thread executor
 * with a 10-second limit and sized from the screen. A missing extra, a null alert, a parse or URL
 * failure, a timeout or a download error all return the builder unchanged.
 */
package push.notification

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import app.push.notification.PushNotificationViewFactory
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushMessage
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max
import com.tormebex.logger.app.AppLogger as L
import androidx.core.app.NotificationCompat

/**
 * Big picture style extender for UrbanAirship push notifications.
 */
class BigPictureExtender(
    private val context: Context,
    private val pushMessage: PushMessage
) : NotificationCompat.Extender {

    /**
     * Extends the notification builder by creating a big picture style, or returning unmodified if the payload is invalid.
     */
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        val style = pushMessage.extras["com.urbanairship.style"] ?: return builder

        // A null alert also leaves the builder unchanged.
        if (pushMessage.alert == null) {
            return builder
        }

        val styleJson = try {
            JsonValue.parseString(style).optMap()
        } catch (jsonException: JsonException) {
            L.e("EXTENDER", "Failed to parse notification style payload", jsonException)
            return builder
        }

        val url: URL

        try {
            // A missing big_picture field becomes an empty string, which URL rejects as malformed,
            // so control leaves through the catch below.
            val stringUrl = styleJson.opt("big_picture").string ?: ""
            url = URL(stringUrl)
        } catch (exception: MalformedURLException) {
            L.e("EXTENDER", "Malformed big picture URL", exception)
            return builder
        }

        L.i("EXTENDER", "Fetching notification image at: $url")

        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Size the big picture from the screen dimensions
        val screenWidth = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // Width is 75% of the longer screen side, e.g. 1080x2340 gives 1755 px; height is 240 dp
        // converted to pixels.
        val bigPictureWidth = (screenWidth * 0.75).toInt()
        val bigPictureHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240f, displayMetrics)
            .toInt()

        var bitmap: Bitmap? = null

        // Download the big picture
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(
            BigPictureDownloader(
                url,
                bigPictureWidth,
                bigPictureHeight
            )
        )
        // shutdown lets the submitted download finish but accepts no new tasks, so the executor's
        // thread ends once the download ends.
        executor.shutdown()

        try {
            // Waits at most 10 seconds; on timeout the task is cancelled with an interrupt, and
            // any other failure is only logged, leaving bitmap null.
            bitmap = future[10L, TimeUnit.SECONDS] as Bitmap
        } catch (e: TimeoutException) {
            future.cancel(true)
            L.e("EXTENDER", "Big picture took longer than 10 seconds to fetch")
        } catch (e: Exception) {
            L.e("EXTENDER", "Failed to create big picture style, unable to fetch image at: $url", e)
        }

        if (bitmap != null) {
            // Only the type big_picture applies the view; a missing type reads as an empty string
            // and leaves the builder as it is.
            val styleType = styleJson.opt("type").string ?: ""
            if ("big_picture" == styleType) {
                builder.setCustomBigContentView(PushNotificationViewFactory(context, bitmap).convert(pushMessage))
            }
        }

        return builder
    }
}
