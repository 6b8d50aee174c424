// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the in-app message
// a push carries, as JSON under com.urbanairship.in_app:
// {"id", "alert", "placement" ("top" or "bottom"), "button_group", "actions": {name: value},
//  "button_actions": {button id: {name: value}}, "extras": {...}}.
package com.urbanairship.iam

import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushMessage
import java.util.UUID

class LegacyInAppMessage private constructor(json: JsonMap) {

    val id: String = json.opt("id").string ?: UUID.randomUUID().toString()
    val alert: String? = json.opt("alert").string
    val placement: String = json.opt("placement").string ?: "bottom"
    val buttonGroupId: String? = json.opt("button_group").string
    val clickActionValues: Map<String, JsonValue>? = json.get("actions")?.optMap()?.getMap()
    private val buttonActions: JsonMap = json.opt("button_actions").optMap()
    val extras: JsonMap = json.opt("extras").optMap()

    fun getButtonActionValues(buttonId: String): Map<String, JsonValue>? = buttonActions.get(buttonId)?.optMap()?.getMap()

    companion object {
        /** The push's in-app message, or null when it carries none (or an unreadable one). */
        @JvmStatic
        fun fromPush(message: PushMessage): LegacyInAppMessage? {
            val payload = message.extras[PushMessage.EXTRA_IN_APP_MESSAGE] ?: return null
            return try {
                LegacyInAppMessage(JsonValue.parseString(payload).optMap())
            } catch (e: JsonException) {
                null
            }
        }
    }
}
