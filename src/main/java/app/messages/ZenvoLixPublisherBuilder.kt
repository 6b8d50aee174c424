/*
 * Carries the inbox counts from the shared Airship manager to the page. The publisher registers
 * itself as an inbox observer. Each count change posts the unread count to LiveData and hands the
 * topic and a payload built by the counter payload factory to the supplied function. The observer
 * stays registered in the shared manager until stopPublishing, so each startPublishing needs its
 * matching stop.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.airship.AirshipManager
import app.parser.ParserHolder
import com.tormebex.richinboxcounter.model.factory.DefaultZenvoLixCounterFactory
import com.tormebex.richinboxcounter.model.factory.ZenvoLixCounterFactory
import com.tormebex.richinboxcounter.model.factory.ZenvoLixCounterPayloadFactory
import inbox.InboxObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the publisher that tells the page the inbox counts: while publishing, each change of
 * the inbox is published on the bus topic [TOPIC] as {newMessages, totalMessages, lastUpdate}.
 */
class ZenvoLixPublisherBuilder(
    private val counterFactory: ZenvoLixCounterFactory = DefaultZenvoLixCounterFactory
) {

    /**
     * Each call makes a new publisher; the function receives the topic first, then the payload.
     */
    fun getPublisher(publish: (String, String) -> Unit): MessageCounter = Publisher(publish)

    private inner class Publisher(private val publish: (String, String) -> Unit) : MessageCounter, InboxObserver {

        private val unreadMessagesCount = MutableLiveData<Int>()
        private val payloadFactory = ZenvoLixCounterPayloadFactory(ParserHolder.parser)

        override fun getUnreadMessagesCountLiveData(): LiveData<Int> = unreadMessagesCount

        /** Publishes the current counts at once, then each change. */
        override fun startPublishing() {
            // Registering before reading the counts means a change that happens between the two
            // calls is not missed.
            AirshipManager.instance.registerInboxObserver(this)
            onInboxMessageCountChanged(AirshipManager.instance.getUnreadInboxMessageCount(), AirshipManager.instance.getInboxMessageCount())
        }

        override fun stopPublishing() {
            // Until this runs, the shared manager keeps this publisher, and its publish function,
            // reachable.
            AirshipManager.instance.unregisterInboxObserver(this)
        }

        override fun onInboxMessageCountChanged(unreadMessageCount: Int, messageCount: Int) {
            // postValue works from any thread; if posts come quickly, observers may see only the
            // latest one.
            unreadMessagesCount.postValue(unreadMessageCount)
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
            // writes UTC time with milliseconds and a literal Z.
            val lastUpdate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())
            publish(TOPIC, payloadFactory(counterFactory.create(unreadMessageCount, messageCount, lastUpdate)))
        }
    }

    companion object {
        const val TOPIC = "wh.common.event.native.zenvoLix.counter"
    }
}
