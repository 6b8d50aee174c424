// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): a received push,
// as the key/values it carries.
package com.urbanairship.push

class PushMessage(val extras: Map<String, String>) {

    val title: String? get() = extras[EXTRA_TITLE]

    val alert: String? get() = extras[EXTRA_ALERT]

    /** The id of the message-centre message the push brings, or null when it brings none. */
    val richPushMessageId: String? get() = extras[EXTRA_RICH_PUSH_ID]

    override fun toString(): String = "PushMessage($extras)"

    companion object {
        const val EXTRA_TITLE = "com.urbanairship.title"
        const val EXTRA_ALERT = "com.urbanairship.alert"
        const val EXTRA_RICH_PUSH_ID = "com.urbanairship.RICH_PUSH_ID_METADATA"
        const val EXTRA_IN_APP_MESSAGE = "com.urbanairship.in_app"
    }
}
