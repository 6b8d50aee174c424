/*
 * When call runs, it fetches and decodes the image on the calling thread, then shrinks it to fit
 * within width by height; it never enlarges it.
 */
package push.notification

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL
import java.util.concurrent.Callable

/**
 * Downloads the image and scales it down to fit the given size, keeping its proportions.
 */
class BigPictureDownloader(
    private val url: URL,
    private val width: Int,
    private val height: Int
) : Callable<Bitmap> {

    override fun call(): Bitmap {
        // The stream is closed by use even when reading fails.
        val bytes = url.openStream().use { it.readBytes() }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IOException("Not an image: $url")
        // For example, a 2000x1000 image with a 1000x1000 box gives min(1, 0.5, 1.0) = 0.5, so the
        // result is 1000x500. An image that already fits gives a scale of 1 and is returned as it
        // is.
        val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        // Each side is kept at no less than 1 pixel, so a very thin image still yields a valid
        // bitmap.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }
}
