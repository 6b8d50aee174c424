/*
 * Turns inbox, in-app and push message events into analytics payloads for the injected
 * EventTracker. Each tracking method logs its arguments, then calls event with a fixed event name
 * and a block that adds a flag set to "1" and a pipe-joined description built by params. event
 * builds an application-level trackable event, wraps it in a payload builder, runs the block and
 * passes the built payload to trackEvent. The class keeps no state besides the tracker.
 */
package who.whbase.analytics.adobe

import analytics.InboxAnalyticsTracker
import analytics2.AnalyticsEvent
import analytics2.AnalyticsPayload
import com.tormebex.nsdk.analytics.EventLevel
import tracking.EventTracker
import com.tormebex.logger.app.AppLogger

class CommonPushAnalytics(
    private val eventTracker: EventTracker,
) : InboxAnalyticsTracker {

    /**
     * Joins the values with "|", putting "unknown" in place of each null or empty one; for
     * example, params("RichMessage", null, "Sale") gives "RichMessage|unknown|Sale".
     */
    private fun params(vararg strings: String?): String {
        return strings.joinToString("|") { (it ?: "").replaceEmpty { "unknown" } }
    }

    /**
     * The default is only computed when the text is empty; text made only of spaces is kept as is.
     */
    private fun CharSequence.replaceEmpty(default: () -> CharSequence): CharSequence =
        if (length == 0) default() else this

    /**
     * The four ZenvoLix methods differ only in event name and flag key; messageId is logged but
     * not sent.
     */
    override fun trackZenvoLixMessageOpened(messageId: String, messageTitle: String, templateType: String?) {
        AppLogger.d("ANALYTICS", "trackZenvoLixMessageOpened; id = $messageId, title = $messageTitle, template = $templateType")
        event("Rich Message Opened") {
            addParam("wh.event.richmessageopened", "1")
            addParam("wh.richinboxmessagename", params("RichMessage", templateType, messageTitle))
        }
    }

    override fun trackZenvoLixMessageInteracted(messageId: String, messageTitle: String, templateType: String?) {
        AppLogger.d("ANALYTICS", "trackZenvoLixMessageInteracted; id = $messageId, title = $messageTitle, template = $templateType")
        event("Rich Message Interacted") {
            addParam("wh.event.richmessageinteracted", "1")
            addParam("wh.richinboxmessagename", params("RichMessage", templateType, messageTitle))
        }
    }

    override fun trackZenvoLixUndoMessageDelete(messageId: String, messageTitle: String, templateType: String?) {
        AppLogger.d("ANALYTICS", "trackZenvoLixUndoMessageDelete; id = $messageId, title = $messageTitle, template = $templateType")
        event("Rich Message Undo Delete") {
            addParam("wh.event.richmessageundodelete", "1")
            addParam("wh.richinboxmessagename", params("RichMessage", templateType, messageTitle))
        }
    }

    override fun trackZenvoLixMessageDeleted(messageId: String, messageTitle: String, templateType: String?) {
        AppLogger.d("ANALYTICS", "trackZenvoLixMessageDeleted; id = $messageId, title = $messageTitle, template = $templateType")
        event("Rich Message Deleted") {
            addParam("wh.event.richmessagedeleted", "1")
            addParam("wh.richinboxmessagename", params("RichMessage", templateType, messageTitle))
        }
    }

    /**
     * Uses the same event name and flag as the ZenvoLix variant, but appends campaignId as a
     * fourth field, so a null campaign shows as "unknown".
     */
    override fun trackInAppMessageInteracted(id: String?, messageTitle: String?, templateType: String?, campaignId: String?) {
        AppLogger.d(
            "ANALYTICS",
            "trackInAppMessageInteracted; id = $id, title = $messageTitle, \n                |template = $templateType, campaignId=$campaignId".trimMargin(),
        )
        event("Rich Message Interacted") {
            addParam("wh.event.richmessageinteracted", "1")
            addParam("wh.richinboxmessagename", params("RichMessage", templateType, messageTitle, campaignId))
        }
    }

    override fun trackInAppMessageOpened(id: String?, messageTitle: String?, templateType: String?, campaignId: String?) {
        AppLogger.d(
            "ANALYTICS",
            "trackInAppMessageOpened; id = $id, title = $messageTitle, \n                |template = $templateType, campaignId=$campaignId".trimMargin(),
        )
        event("Rich Message Opened") {
            addParam("wh.event.richmessageopened", "1")
            addParam("wh.richinboxmessagename", params("RichMessage", templateType, messageTitle, campaignId))
        }
    }

    /**
     * messageId is sent as its own parameter, with null becoming an empty string rather than
     * "unknown"; the name joins only the title and the message.
     */
    override fun trackPushMessageOpened(messageId: String?, messageTitle: String?, message: String?) {
        AppLogger.d("ANALYTICS", "trackPushMessageOpened; id = $messageId, title = $messageTitle, message = $message")
        event("Push message app launch") {
            addParam("wh.event.pushmessage", "1")
            addParam("wh.pushmessageid", messageId ?: "")
            addParam("wh.pushmessagename", params(messageTitle, message))
        }
    }

    /**
     * init must return a builder, so the last call in the block has to yield one; the builder it
     * returns is the one that gets built.
     */
    fun event(eventName: String, init: AnalyticsPayload.PayloadBuilder.() -> AnalyticsPayload.PayloadBuilder) {
        val event =
            AnalyticsEvent.TrackableBuilder
                .builderStringTrackable()
                .withEventLevel(EventLevel.APPLICATION)
                .withEventName(eventName)
                .build()

        // The block runs on the builder made from this event, so its parameters are attached
        // before build.
        val payload =
            event
                .let { AnalyticsPayload.PayloadBuilder.event(it) }
                .init()
                .build()

        eventTracker.trackEvent(payload)
    }

    companion object
}
