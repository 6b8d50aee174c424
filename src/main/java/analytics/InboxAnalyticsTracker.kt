/*
 * Declares the tracking calls for three kinds of message: rich inbox ones, which always carry an
 * id and title, and in-app and push ones, whose fields may all be null.
 */
package analytics

/**
 * Tracks what the user does with rich inbox, in-app and push messages.
 */
interface InboxAnalyticsTracker {
    fun trackZenvoLixMessageOpened(messageId: String, messageTitle: String, templateType: String?)

    /**
     * Unlike the open, delete and undo calls, an interaction carries the message category, not the
     * template type.
     */
    fun trackZenvoLixMessageInteracted(messageId: String, messageTitle: String, messageCategory: String?)

    fun trackZenvoLixUndoMessageDelete(messageId: String, messageTitle: String, templateType: String?)

    fun trackZenvoLixMessageDeleted(messageId: String, messageTitle: String, templateType: String?)

    fun trackInAppMessageInteracted(id: String?, messageTitle: String?, templateType: String?, campaignId: String?)

    fun trackInAppMessageOpened(id: String?, messageTitle: String?, templateType: String?, campaignId: String?)

    fun trackPushMessageOpened(messageId: String?, messageTitle: String?, message: String?)
}
