package download.state

/**
 * Publishes a new download state to the stream.
 */
interface EventPublisher {
    fun publish(state: DownloadState)
}
