package download.state

import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig

/**
 * Starts the screen in the restored state, or else offers the download: Idle when the update is
 * required, Pending when it may be postponed.
 */
class DefaultStatePublisher(
    private val config: ForceUpdateConfig,
    private val publisher: EventPublisher,
    private val initialState: DownloadState?
) : StatePublisher {

    override fun publishInitialState() {
        publisher.publish(initialState ?: if (config.isRequired) DownloadState.Idle else DownloadState.Pending)
    }
}
