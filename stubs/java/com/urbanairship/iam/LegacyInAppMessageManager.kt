// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): turns the in-app
// message a push carries into a banner in-app message (its alert as the body, its placement, click
// actions and extras), lets the app's extender change it, and hands it to the in-app manager.
package com.urbanairship.iam

import android.content.Context
import com.urbanairship.iam.banner.BannerDisplayContent
import com.urbanairship.push.PushMessage

class LegacyInAppMessageManager(private val context: Context, private val inAppMessageManager: InAppMessageManager) {

    fun interface MessageExtender {
        fun extend(context: Context, builder: InAppMessage.Builder, legacyMessage: LegacyInAppMessage): InAppMessage.Builder
    }

    @Volatile
    var messageExtender: MessageExtender? = null

    fun onPushReceived(message: PushMessage) {
        val legacy = LegacyInAppMessage.fromPush(message) ?: return
        val builder = InAppMessage.newBuilder().apply {
            id = legacy.id
            displayType = "banner"
            displayContent = BannerDisplayContent.newBuilder().apply {
                body = TextInfo.newBuilder().setText(legacy.alert).build()
                placement = legacy.placement
                setActions(legacy.clickActionValues)
            }.build()
            legacy.clickActionValues?.let { actions.putAll(it) }
            extras = legacy.extras
        }
        val extended = messageExtender?.extend(context, builder, legacy) ?: builder
        inAppMessageManager.display(extended.build())
    }
}
