/*
 * Replaces the shared message bus config with the given bridge names and ready-signal values;
 * onMessageBusReady compares against the last two, so init must run before it.
 */
package jsbridge

import messagebus.MessageBus2
import webview.messagebus.MessageBusConfig

object JsBridgeConfigurator {

    fun init(jsBridgeName: String,
             handshakeFunctionName: String,
             publishFunctionName: String,
             subscribeFunctionName: String,
             messageBusReadyAction: String,
             messageBusAvailablePayload: String) {

        MessageBus2.instance.config = MessageBusConfig(jsBridgeName,
                handshakeFunctionName,
                publishFunctionName,
                subscribeFunctionName,
                messageBusReadyAction,
                messageBusAvailablePayload)
    }
}
