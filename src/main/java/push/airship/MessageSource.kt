package push.airship

import com.urbanairship.messagecenter.InboxMessage

/**
 * The inbox messages, for looking one up by its id.
 */
interface MessageSource {
    fun getMessages(): List<InboxMessage>

    fun getMessageById(messageId: String): InboxMessage?
}
