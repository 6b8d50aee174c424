package login.state

/**
 * Sets the view state that the observers of a StateObservable receive.
 */
interface StatePublisher {
    fun publish(state: ViewState)
}
