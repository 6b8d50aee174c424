package app.update.download

import download.state.DownloadState
import download.state.EventPublisher

/**
 * Postponing ends the force-update flow: Unknown closes the screen.
 */
class DefaultPostponer(private val publisher: EventPublisher) : Postponer {
    override fun postpone() {
        publisher.publish(DownloadState.Unknown)
    }
}
