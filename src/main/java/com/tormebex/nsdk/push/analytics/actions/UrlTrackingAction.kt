/*
 * Opens external URLs as OpenExternalUrlAction does, but each acceptsArguments call first reports
 * the referenced inbox message's id, title and template to the tracker.
 */
package com.tormebex.nsdk.push.analytics.actions

import com.urbanairship.actions.ActionArguments
import push.airship.MessageSource
import com.urbanairship.actions.OpenExternalUrlAction
import config.AdapterConfig
import app.push2.ListingFieldsKt.getTemplate
import app.push2.RichPushKt.getMessageId

class UrlTrackingAction(private val urbanInbox: MessageSource) : OpenExternalUrlAction() {
    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        getMessageId(arguments)?.let { messageId ->
            urbanInbox.getMessageById(messageId)?.let { message ->
                AdapterConfig.tracker.trackZenvoLixMessageInteracted(
                    messageId = message.messageId,
                    messageTitle = message.title,
                    messageCategory = getTemplate(message)
                )
            }
        }

        // The result comes solely from the superclass; tracking, or its absence when no message is
        // found, never changes it.
        return super.acceptsArguments(arguments)
    }

    companion object
}
