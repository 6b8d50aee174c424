package pin2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pin.state.PinEvent
import app.pin.state.PinScreenState
import event.Event

/**
 * Carries screen state and one-off PIN events for the UI to observe.
 */
class PinViewModel : ViewModel() {

    private val _pinStateAction = MutableLiveData<PinScreenState>()
    private val _pinEvent = MutableLiveData<Event<PinEvent>>()

    //Observe this LiveData to react ui elements to user action and state
    val pinStateAction: LiveData<PinScreenState>
        get() = _pinStateAction

    //Observe this LiveData to execute actions to react UI elements
    val pinEvent: LiveData<Event<PinEvent>>
        get() = _pinEvent

    /**
     * Posts ManualLogin.
     */
    fun postManualLogin() = postEvent(PinEvent.ManualLogin)

    /**
     * Posts AccountRecovery.
     */
    fun postAccountRecovery() = postEvent(PinEvent.AccountRecovery)

    //User pin verified
    fun postPinVerified() = postEvent(PinEvent.PinVerified)

    /**
     * A validation request logs in as a verified PIN does.
     */
    fun postRequestValidation() = postPinVerified()

    /**
     * postValue may be called from any thread, but values posted before the main thread runs are
     * coalesced, so only the last one reaches observers.
     */
    fun postPinStateAction(pinStateAction: PinScreenState) = _pinStateAction.postValue(pinStateAction)

    /**
     * setValue must run on the main thread and notifies observers synchronously.
     */
    private fun postEvent(event: PinEvent) {
        _pinEvent.value = Event(event)
    }
}
