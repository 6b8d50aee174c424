/*
 * Keeps the login ViewState in a MutableLiveData; each lambda passed to observe is wrapped in a
 * StateObserver and stays registered until removeObserver finds its wrapper by that same lambda.
 */
package login.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal class StateStore : StateObservable, StatePublisher {

    private val state = MutableLiveData<ViewState>()

    private val observers = HashMap<(state: ViewState) -> Unit, Observer<in ViewState>>()

    override val currentState: ViewState?
        get() = state.value;

    override fun observe(observer: (state: ViewState) -> Unit) {
        val wrapper = StateObserver(observer, TYPE_OBSERVER)
        observers[observer] = wrapper
        state.observeForever(wrapper)
    }

    override fun removeObserver(observer: (state: ViewState) -> Unit) {
        observers.remove(observer)?.let { state.removeObserver(it) }
    }

    override fun publish(state: ViewState) {
        // LiveData's value setter must run on the main thread; currentState reads null until the
        // first publish.
        this.state.value = state;
    }

    companion object {

        private val TYPE_OBSERVER = 0
    }

}
