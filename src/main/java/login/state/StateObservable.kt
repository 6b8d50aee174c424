package login.state

/**
 * The current view state of a screen, and the observers told of each new one.
 */
interface StateObservable {
    val currentState: ViewState?
    fun observe(observer: (state: ViewState) -> Unit)
    fun removeObserver(observer: (state: ViewState) -> Unit)
}
