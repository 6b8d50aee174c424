/*
 * Reads messages from the shared Airship inbox and finds one by id with a linear scan, returning
 * null when none matches.
 */
package push.airship

import com.urbanairship.UAirship
import com.urbanairship.messagecenter.InboxMessage

internal class AirshipInboxSource : MessageSource {
    override fun getMessages(): List<InboxMessage> {
        return UAirship.shared().inbox.messages
    }

    override fun getMessageById(messageId: String): InboxMessage? {
        return getMessages().firstOrNull { it.messageId == messageId }
    }
}
