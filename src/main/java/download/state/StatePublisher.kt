package download.state

/**
 * Publishes the state the force-update screen starts in.
 */
interface StatePublisher {
    fun publishInitialState()
}
