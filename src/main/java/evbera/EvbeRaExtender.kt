/*
 * Turns a legacy in-app message into a banner-type message. It keeps the legacy id and click
 * actions, fills a BannerDisplayContent and records the alert and the button group id in the
 * message extras. The heading and buttons come from a push template registered under the legacy
 * button group id. The push manager's notification action group with that id is consulted only
 * when no template is found.
 */
package evbera

import android.content.Context
import com.urbanairship.iam.banner.BannerDisplayContent
import app.push.PushTemplateProvider
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.TextInfo
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.LegacyInAppMessage
import com.urbanairship.iam.LegacyInAppMessageManager
import com.urbanairship.push.PushManager
import com.tormebex.nsdk.push.template.PushActionButton
import com.urbanairship.push.notifications.NotificationActionButton
import com.urbanairship.push.notifications.NotificationActionButtonGroup

/**
 * Extends a V2 in-app message with content from a legacy message.
 */
class EvbeRaExtender(
    val pushProvider: PushManager,
    val templateRegistry: PushTemplateProvider
) : LegacyInAppMessageManager.MessageExtender {

    /**
     * Builds a label. A resId of 0, the default, means text only; any other value attaches that
     * drawable resource.
     */
    private fun buildTextInfo(context: Context, text: String, resId: Int = 0): TextInfo {
        return TextInfo.newBuilder()
            .apply {
                setText(text)
                if (resId != 0) {
                    setDrawable(context, resId)
                }
            }
            .build()
    }

    /**
     * Button actions are looked up on the legacy message by the same id, so template or group
     * button ids must match the legacy button ids to carry actions.
     */
    private fun buildButton(context: Context, id: String, text: String, legacy: LegacyInAppMessage): ButtonInfo {
        return ButtonInfo.newBuilder()
            .apply {
                setId(id)
                setLabel(buildTextInfo(context, text))
                setActions(legacy.getButtonActionValues(id))
            }
            .build()
    }

    /**
     * Mutates and returns the builder it receives after setting its id, actions, display type,
     * display content and extras.
     */
    override fun extend(
        context: Context,
        builder: InAppMessage.Builder,
        legacyMessage: LegacyInAppMessage
    ): InAppMessage.Builder {

        // keep the legacy message id
        builder.id = legacyMessage.id

        // replace the builder's actions with the legacy actions
        builder.actions.clear()
        // When the legacy message has no click actions, the builder is left with an empty action
        // map.
        legacyMessage.clickActionValues?.let { extras ->
            builder.actions.putAll(extras)
        }

        // set our custom V2 in-app message using the legacy to seed content
        val message = BannerDisplayContent.newBuilder().apply {

            // use push template if found with in-app
            val template = templateRegistry.pushTemplates[legacyMessage.buttonGroupId]

            // title and buttons from the template
            template?.let {

                // A template iconRes of 0 gives a heading with no drawable.
                val title = template.title
                val header = template.iconRes

                // template header
                val titleInfo = TextInfo.newBuilder()
                    .apply {
                        setText(title)
                        if (header != 0) {
                            setDrawable(context, header)
                        }
                    }
                    .build()

                heading = titleInfo

                // buttons
                val buttons = buildList {

                    // primary
                    template.primaryActionButton?.let { primary: PushActionButton ->
                        add(
                            buildButton(
                                context,
                                primary.id,
                                primary.title,
                                legacyMessage
                            )
                        )
                    }

                    // secondary
                    template.secondaryActionButton?.let { secondary: PushActionButton ->
                        add(
                            buildButton(
                                context,
                                secondary.id,
                                secondary.title,
                                legacyMessage
                            )
                        )
                    }
                }

                // Zero to two buttons, primary first, each added only if the template defines it.
                setButtons(buttons)
            }
                ?: run {

                    // buttons from the notification action group
                    pushProvider.getNotificationActionGroup(legacyMessage.buttonGroupId)?.let { push: NotificationActionButtonGroup ->

                        // buttons
                        val buttons = buildList {

                            // primary and secondary
                            push.notificationActionButtons.take(2).forEach { button: NotificationActionButton ->
                                add(
                                    buildButton(
                                        context,
                                        button.id,
                                        button.getLabel(context) ?: "",
                                        legacyMessage
                                    )
                                )
                            }
                        }

                        // Only the first two action group buttons are used, and a missing label
                        // becomes an empty string. If no action group exists either, the banner
                        // gets no buttons.
                        setButtons(buttons)
                    }
                }

            // set the actions
            setActions(legacyMessage.clickActionValues)

            // set the body
            body = buildTextInfo(context, legacyMessage.alert ?: "")

            // set the placement
            placement = legacyMessage.placement

        }.build()

        // show the message as a banner
        builder.displayType = "banner"
        // The display type and content must agree, so banner content is paired with the banner
        // display type.
        builder.displayContent = message

        // update the internal extras to include the title and template
        builder.extras = com.urbanairship.json.JsonMap.newBuilder().run {
            // Legacy extras go in first, so the two keys below overwrite any legacy extras with
            // the same names.
            putAll(legacyMessage.extras)
            put("wh-extras-title", legacyMessage.alert)
            put("wh-extras-template", legacyMessage.buttonGroupId)

            build()
        }

        return builder
    }
}
