// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): an in-app message:
// its id, display type ("banner"), display content, the actions run when it is clicked, and its
// extras.
package com.urbanairship.iam

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue

class InAppMessage private constructor(builder: Builder) {

    val id: String = builder.id ?: throw IllegalArgumentException("Missing id")
    val displayType: String = builder.displayType ?: throw IllegalArgumentException("Missing display type")
    private val content: DisplayContent? = builder.displayContent
    val actions: Map<String, JsonValue> = LinkedHashMap(builder.actions)
    val extras: JsonMap = builder.extras

    fun getDisplayContent(): DisplayContent? = content

    override fun toString(): String = "InAppMessage(id=$id, displayType=$displayType)"

    class Builder internal constructor() {
        @JvmField var id: String? = null
        @JvmField var displayType: String? = null
        @JvmField var displayContent: DisplayContent? = null
        @JvmField val actions: MutableMap<String, JsonValue> = LinkedHashMap()
        @JvmField var extras: JsonMap = JsonMap.EMPTY

        fun build() = InAppMessage(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
