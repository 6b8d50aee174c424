package observable

import com.tormebex.web.messagebus.MessageBus

/**
 * What a web interactor tells its observers about the page's message bus.
 */
sealed class InteractorEvent {
    object Connected : InteractorEvent()
    object Disconnected : InteractorEvent()
    class MessageBusAttached(val messageBus: MessageBus) : InteractorEvent()
}
