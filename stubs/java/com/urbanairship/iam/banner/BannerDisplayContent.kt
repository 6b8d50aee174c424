// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): what a banner shows:
// heading, body, media, up to two buttons, its placement ("top" or "bottom"), the actions a click
// on it runs, and how long it stays.
package com.urbanairship.iam.banner

import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.DisplayContent
import com.urbanairship.iam.MediaInfo
import com.urbanairship.iam.TextInfo
import com.urbanairship.json.JsonValue

class BannerDisplayContent private constructor(builder: Builder) : DisplayContent {

    val heading: TextInfo? = builder.heading
    val body: TextInfo? = builder.body
    val media: MediaInfo? = builder.media
    val buttons: List<ButtonInfo> = builder.buttonList
    val placement: String = builder.placement
    val actions: Map<String, JsonValue> = builder.actionMap
    val durationMillis: Long = builder.durationMillis

    class Builder internal constructor() {
        var heading: TextInfo? = null
        var body: TextInfo? = null
        var media: MediaInfo? = null
        var placement: String = "bottom"
        var durationMillis: Long = 15_000
        internal var buttonList: List<ButtonInfo> = emptyList()
        internal var actionMap: Map<String, JsonValue> = emptyMap()

        fun setButtons(buttons: List<ButtonInfo>) = apply { buttonList = ArrayList(buttons) }

        fun setActions(actions: Map<String, JsonValue>?) = apply { actionMap = actions ?: emptyMap() }

        fun build() = BannerDisplayContent(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
