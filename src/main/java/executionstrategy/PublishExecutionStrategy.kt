package executionstrategy

import messagebus.MessageBus2
import webview.ScriptExecutor

/**
 * Hands the page's publish function one envelope (a JSON object).
 * The function name is read from the MessageBus2 config at each call.
 */
class PublishExecutionStrategy : ScriptExecutor() {

    override val template: String
        get() = MessageBus2.instance.config.publishFunctionName + "(%s)"

    companion object {
        val instance = PublishExecutionStrategy()
    }
}
