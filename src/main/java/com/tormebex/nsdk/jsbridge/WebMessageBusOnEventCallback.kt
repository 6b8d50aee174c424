/*
 * Receives message bus events from the JS bridge and passes each channel and payload to
 * onMessageBusReady. Any resulting Status goes to onStatusChanged and the debug log.
 */
package com.tormebex.nsdk.jsbridge

import com.tormebex.nsdk.messagebusstatus.model.Status
import unnamed.LoggerHolder
import messagebus2.onMessageBusReady

internal class WebMessageBusOnEventCallback {

    var onStatusChanged: ((Status) -> Unit)? = null

    fun onEvent(channel: String, payload: String) {
        onMessageBusReady(channel, payload) {
            onStatusChanged?.invoke(it)
            LoggerHolder.logger.d("JS", "Message bus published status: $it")
        }
    }

}
