package com.tormebex.nsdk.push.analytics.actions

import action.PushPayload
import push.airship.MessageSource
import com.urbanairship.actions.ShareAction
import config.AdapterConfig
import inbox.messageId
import inbox.template

class ShareTrackingAction(private val urbanInbox: MessageSource) : ShareAction() {
    /**
     * Tracking runs as a side effect of the acceptance check; nothing is tracked without a message
     * id or a matching inbox message.
     */
    override fun acceptsArguments(arguments: PushPayload): Boolean {
        arguments.messageId?.let { messageId ->
            urbanInbox.getMessageById(messageId)?.let { message ->
                AdapterConfig.tracker.trackZenvoLixMessageInteracted(
                    message.messageId,
                    messageTitle = message.title,
                    messageCategory = message.template
                )
            }
        }

        // The parent's answer is always returned unchanged.
        return super.acceptsArguments(arguments)
    }

    companion object
}
