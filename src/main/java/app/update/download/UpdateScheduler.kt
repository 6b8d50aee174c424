package app.update.download

import app.update.callbacks.DownloadCallbacks

/**
 * Calls back at the configured interval while a download runs, until [stopUpdates].
 */
class UpdateScheduler(
    private val downloadConfig: DownloadConfig,
    private val downloadCallbacks: DownloadCallbacks
) {
    private var update: Runnable? = null

    fun startUpdates(onUpdate: () -> Unit) {
        stopUpdates()
        update = object : Runnable {
            override fun run() {
                onUpdate()
                // onUpdate may have stopped the updates
                if (update === this) downloadCallbacks.postDelayed(this, downloadConfig.updateIntervalMillis)
            }
        }.also { downloadCallbacks.postDelayed(it, downloadConfig.updateIntervalMillis) }
    }

    fun stopUpdates() {
        update?.let(downloadCallbacks::remove)
        update = null
    }
}
