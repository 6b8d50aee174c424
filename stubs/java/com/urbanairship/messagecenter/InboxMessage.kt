// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): one message-centre
// message. Its read and deleted states are kept by the inbox that holds it; extras are the
// key/values it arrived with (the listing fields among them).
package com.urbanairship.messagecenter

import android.os.Bundle

class InboxMessage internal constructor(
    private val inbox: Inbox,
    val messageId: String,
    val title: String,
    /** The time it was sent, in milliseconds. */
    val timestamp: Long,
    @JvmField val extras: Bundle,
    /** The HTML the message view shows. */
    val body: String
) {
    internal var read = false

    val unread: Boolean get() = !read

    var isDeleted: Boolean = false

    fun iconUrl(): String? = extras.getString(ICON_EXTRA)

    fun markRead() {
        inbox.markMessagesRead(setOf(messageId))
    }

    override fun toString(): String = "InboxMessage(messageId=$messageId, title=$title)"

    companion object {
        const val ICON_EXTRA = "com.urbanairship.listing.icon"
    }
}
