package app.inbox

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads icons off the main thread. A recycled view keeps only the icon of the last URL asked
 * for it; a failed download leaves the placeholder.
 */
class ContextIconLoader(context: Context) : IconLoader {

    override fun loadIcon(url: String?, placeholder: Int, imageView: ImageView) {
        imageView.setImageResource(placeholder)
        imageView.tag = url
        url ?: return
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            bitmap ?: return@execute
            mainHandler.post {
                if (imageView.tag == url) imageView.setImageBitmap(bitmap)
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
