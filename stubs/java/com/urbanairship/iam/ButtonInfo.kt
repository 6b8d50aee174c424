// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): a button of an
// in-app message, with the actions it runs.
package com.urbanairship.iam

import com.urbanairship.json.JsonValue

class ButtonInfo private constructor(val id: String, val label: TextInfo, val actions: Map<String, JsonValue>) {

    class Builder internal constructor() {
        private var id: String? = null
        private var label: TextInfo? = null
        private var actions: Map<String, JsonValue> = emptyMap()

        fun setId(id: String) = apply { this.id = id }
        fun setLabel(label: TextInfo) = apply { this.label = label }
        fun setActions(actions: Map<String, JsonValue>?) = apply { this.actions = actions ?: emptyMap() }

        fun build() = ButtonInfo(
            id ?: throw IllegalArgumentException("Missing id"),
            label ?: throw IllegalArgumentException("Missing label"),
            actions
        )
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
