/*
 * Turns SessionState updates into State notifications. Because the class is also a (SessionState)
 * -> Unit, callers invoke it with each new SessionState. It maps that value to the matching State,
 * stores it as currentState, and then passes it to every registered observer in the order they
 * were added.
 */
package com.tormebex.session

import com.tormebex.session.observable.SessionObservable
import com.tormebex.session.observable.State
import com.tormebex.session.parser.SessionState

/**
 * This class is responsible to monitor the [SessionState] and to notify any observer.
 */
class SessionStateObservable(initialState: State? = null) : SessionObservable, (SessionState) -> Unit {
    /**
     * Observers are kept in a list, so registering the same lambda twice delivers each update
     * twice, and one removeObserver call drops only one copy.
     */
    private val observers = mutableListOf<(State) -> Unit>()
    override var currentState: State? = initialState
        private set

    override fun observe(observer: (State) -> Unit) {
        observers.add(observer)
    }

    override fun removeObserver(observer: (State) -> Unit) {
        observers.remove(observer)
    }

    /**
     * extension to convert [SessionState] into [State].
     *
     * @return [State]
     */
    private fun SessionState.toState(): State = when(this) {
        SessionState.UNKNOWN -> State.UNKNOWN
        SessionState.NOT_LOGGED_IN -> State.NOT_LOGGED_IN
        SessionState.LOGGED_IN -> State.LOGGED_IN
    }

    override fun invoke(sessionState: SessionState) {
        sessionState.toState().let { state ->
            currentState = state
            // Looping over a copy lets an observer add or remove observers during notification
            // without a ConcurrentModificationException.
            observers.toList().forEach {
                it.invoke(state)
            }
        }
    }
}
