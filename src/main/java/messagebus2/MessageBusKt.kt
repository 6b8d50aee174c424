/*
 * Ignores any action other than the configured ready action; for that action the callback gets
 * READY if the payload equals the configured available payload, else NOT_READY.
 */
package messagebus2

import com.tormebex.nsdk.messagebusstatus.model.Status
import messagebus.MessageBus2
import unnamed.LoggerHolder

fun onMessageBusReady(messageBusReadyAction: String, payload: String, callback: (Status) -> Unit) {
    val messageBus = MessageBus2.instance
    if (messageBusReadyAction == messageBus.config.messageBusReadyAction) {
        val status = if (payload == messageBus.config.messageBusAvailablePayload) Status.READY else Status.NOT_READY

        callback.invoke(status)

        LoggerHolder.logger.d("JS", "Message bus is ready with status: $status")
    }
}
