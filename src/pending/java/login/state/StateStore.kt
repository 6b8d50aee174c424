package login.state

import androidx.lifecycle.r_2

internal class StateStore : StateObservable, StatePublisher {

    private val state = r_2<ViewState?>()

    override val currentState: ViewState?
        get() = state.d();

    override fun observe(observer: (state: ViewState) -> Unit) {
        state.f(StateObserver(observer, TYPE_OBSERVER))
    }

    override fun removeObserver(observer: (state: ViewState) -> Unit) {
        state.i(StateObserver(observer, TYPE_REMOVE_OBSERVER))
    }

    override fun publish(state: ViewState) {
        this.state.k(state);
    }

    companion object {

        /**
         * 0 takes the first branch of StateObserver.onChanged and any other value the else branch.
         */
        private val TYPE_OBSERVER = 0
        private val TYPE_REMOVE_OBSERVER = 1
    }

}
