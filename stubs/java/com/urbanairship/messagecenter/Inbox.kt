// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the message-centre
// inbox. It keeps the messages that pushes brought, newest first, with their read state; deleting
// removes them. Listeners are told of every change on the main thread. There is no server, so a
// fetch finishes successfully with the messages already held.
package com.urbanairship.messagecenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.urbanairship.Cancelable
import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {

    fun interface InboxListener {
        fun onInboxUpdated()
    }

    interface FetchCallback {
        fun onFinished(success: Boolean)
    }

    private val held = LinkedHashMap<String, InboxMessage>()
    private val listeners = CopyOnWriteArrayList<InboxListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The messages not deleted, newest first. */
    val messages: List<InboxMessage>
        get() = synchronized(held) { held.values.filter { !it.isDeleted }.sortedByDescending { it.timestamp } }

    val unreadCount: Int get() = messages.count { it.unread }

    fun getMessage(messageId: String?): InboxMessage? = synchronized(held) { held[messageId]?.takeUnless { it.isDeleted } }

    fun addListener(listener: InboxListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }

    fun markMessagesRead(messageIds: Set<String>) {
        val changed = synchronized(held) { messageIds.mapNotNull { held[it] }.filter { !it.read }.onEach { it.read = true } }
        if (changed.isNotEmpty()) notifyUpdated()
    }

    fun deleteMessages(messageIds: Set<String>) {
        val removed = synchronized(held) { messageIds.mapNotNull { held.remove(it) }.onEach { it.isDeleted = true } }
        if (removed.isNotEmpty()) notifyUpdated()
    }

    /**
     * The callback runs on the looper given (the main one when null) unless the request is
     * cancelled first.
     */
    fun fetchMessages(looper: Looper?, callback: FetchCallback?): Cancelable {
        val request = object : Cancelable, Runnable {
            @Volatile
            override var isCancelled = false
            @Volatile
            var done = false

            override fun cancel(): Boolean {
                if (done || isCancelled) return false
                isCancelled = true
                return true
            }

            override fun run() {
                if (isCancelled) return
                done = true
                callback?.onFinished(true)
            }
        }
        Handler(looper ?: Looper.getMainLooper()).post(request)
        return request
    }

    /** Adds (or replaces) the message a push brought; it arrives unread. */
    fun addMessage(messageId: String, title: String, timestamp: Long, extras: Bundle, body: String): InboxMessage {
        val message = InboxMessage(this, messageId, title, timestamp, extras, body)
        synchronized(held) { held[messageId] = message }
        notifyUpdated()
        return message
    }

    private fun notifyUpdated() {
        mainHandler.post { listeners.forEach { it.onInboxUpdated() } }
    }
}
