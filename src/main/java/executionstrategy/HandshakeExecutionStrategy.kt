package executionstrategy

import messagebus.MessageBus2
import webview.ScriptExecutor

/**
 * Calls the page's handshake function; the page answers with the ready action.
 * The function name is read from the MessageBus2 config at each call.
 */
class HandshakeExecutionStrategy : ScriptExecutor() {

    override val template: String
        get() = MessageBus2.instance.config.handshakeFunctionName + "()"

    companion object {
        val instance = HandshakeExecutionStrategy()
    }
}
