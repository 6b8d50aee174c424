package download.state

/**
 * The download state stream: observers get the current state at once, then every new one.
 */
interface StateEmitter {
    fun observe(observer: (DownloadState) -> Unit)

    fun removeObserver(observer: (DownloadState) -> Unit)

    fun getCurrentState(): DownloadState?
}
