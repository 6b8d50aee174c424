package com.tormebex.session.observable

/**
 * The page's session state, as the session observers see it.
 */
enum class State {
    UNKNOWN,
    NOT_LOGGED_IN,
    LOGGED_IN
}

/**
 * Tells its observers each session state the page reports; currentState is the last one, null
 * before the first.
 */
interface SessionObservable {
    val currentState: State?
    fun observe(observer: (State) -> Unit)
    fun removeObserver(observer: (State) -> Unit)
}
