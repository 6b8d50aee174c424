package login.state

import androidx.lifecycle.MutableLiveData

internal class StateStore : StateObservable, StatePublisher {

    private val state = MutableLiveData<ViewState>()

    override val currentState: ViewState?
        get() = state.value;

    override fun observe(observer: (state: ViewState) -> Unit) {
        state.observeForever(StateObserver(observer, TYPE_OBSERVER))
    }

    override fun removeObserver(observer: (state: ViewState) -> Unit) {
        state.removeObserver(StateObserver(observer, TYPE_REMOVE_OBSERVER))
    }

    override fun publish(state: ViewState) {
        this.state.value = state;
    }

    companion object {

        /**
         * 0 takes the first branch of StateObserver.onChanged and any other value the else branch.
         */
        private val TYPE_OBSERVER = 0
        private val TYPE_REMOVE_OBSERVER = 1
    }

}
