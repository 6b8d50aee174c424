package app.viewmodel

import login.errors.ErrorListener
import login.errors.LoginErrorAdapter
import login.state.StateObservable
import login.state.StateStore

/**
 * The network-error screen's dependencies: one state store, which the error handler publishes to
 * and the view model observes.
 */
object AppComponent {
    /**
     * Each getter throws IllegalArgumentException before init and after clear.
     */
    val stateObservable: StateObservable
        get() = requireNotNull(_stateObservable)
    val networkErrorHandler: ErrorListener
        get() = requireNotNull(_networkErrorHandler)

    private var _stateObservable: StateObservable? = null
    private var _networkErrorHandler: ErrorListener? = null

    fun init() {
        val stateStore = StateStore()
        _stateObservable = stateStore
        _networkErrorHandler = LoginErrorAdapter(stateStore)
    }

    fun clear() {
        _stateObservable = null
        _networkErrorHandler = null
    }
}
