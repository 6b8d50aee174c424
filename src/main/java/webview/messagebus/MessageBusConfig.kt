package webview.messagebus

/**
 * Represents the configuration needed for the MessageBus.
 */
data class MessageBusConfig(
    val jsBridgeName: String,
    val handshakeFunctionName: String,
    val publishFunctionName: String,
    val subscribeFunctionName: String,
    val messageBusReadyAction: String,
    val messageBusAvailablePayload: String
)
