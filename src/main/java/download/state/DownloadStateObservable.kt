package download.state

/**
 * The one download state stream of the force-update screen. It keeps the current state and hands
 * it to each new observer, so a screen created later still sees where the download is.
 */
class DownloadStateObservable : StateEmitter, EventPublisher {
    private val observers = mutableListOf<(DownloadState) -> Unit>()
    private var currentState: DownloadState? = null

    override fun observe(observer: (DownloadState) -> Unit) {
        observers += observer
        currentState?.let(observer)
    }

    override fun removeObserver(observer: (DownloadState) -> Unit) {
        observers -= observer
    }

    override fun getCurrentState(): DownloadState? = currentState

    override fun publish(state: DownloadState) {
        currentState = state
        observers.toList().forEach { it(state) }
    }
}
