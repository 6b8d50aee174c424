package app.update.callbacks

import android.os.Handler
import android.os.Looper

/**
 * Runs the download's progress callbacks on the main thread.
 */
object DownloadCallbacks {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(callback: Runnable, delayMillis: Long) {
        handler.postDelayed(callback, delayMillis)
    }

    fun remove(callback: Runnable) {
        handler.removeCallbacks(callback)
    }
}
