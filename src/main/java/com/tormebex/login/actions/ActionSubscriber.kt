/*
 * Turns each raw action-requested message into a parsed payload and passes it to the action
 * handler. The secondary constructor wires a redirect-based handler to the shared parser.
 */
package com.tormebex.login.actions

import com.tormebex.login.actions.parser.ActionParser
import com.tormebex.login.actions.parser.model.OnActionRequestedPayload
import app.parser.ParserHolder

class ActionSubscriber internal constructor(
    private val actionHandler: ActionHandler,
    private val actionParser: ActionParser
) : (String, Map<String, String>) -> Unit {

    constructor(redirect: (String) -> Unit) : this(
        LoginActionHandler(redirect),
        ActionParser(ParserHolder.parser)
    )

    /**
     * The header map is not used; only the payload is parsed.
     */
    override fun invoke(payload: String, header: Map<String, String>) {
        val actionPayload: OnActionRequestedPayload = actionParser.parse(payload)
        actionHandler.handle(actionPayload)
    }

    companion object {
        const val TOPIC = "wh.common.event.account.action.requested"
    }
}
