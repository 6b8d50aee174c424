package executionstrategy

import messagebus.MessageBus2
import webview.ScriptExecutor

/**
 * Asks the page's subscribe function to forward a topic to the bridge.
 * The function name is read from the MessageBus2 config at each call.
 */
class SubscribeExecutionStrategy : ScriptExecutor() {

    override val template: String
        get() = MessageBus2.instance.config.subscribeFunctionName + "('%s')"

    companion object {
        val instance = SubscribeExecutionStrategy()
    }
}
