/*
 * Adapts the Airship SDK to the AirshipWrapper interface. init starts takeoff, and once Airship
 * reports ready it wires the push manager to the injected push provider, channel registrar and
 * notification state, applies the optional in-app settings and registers three tracking actions.
 * The counts, user id and user-setting members all go through UAirship.shared(), so they rely on
 * takeoff having been started first; isReady reports whether Airship is flying. Inbox observers
 * are kept in a map to the Airship listeners made for them, so each observer is attached once and
 * its listener can later be removed.
 */
package push.airship

import android.app.Application
import app.push.settings.NotificationSettings
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.iam.InAppMessageAdapter
import com.tormebex.nsdk.push.analytics.actions.DeepLinkTrackingAction
import com.tormebex.nsdk.push.analytics.actions.ShareTrackingAction
import com.tormebex.nsdk.push.analytics.actions.UrlTrackingAction
import emoji.EmojiHooks
import airship.UrbanAirshipInAppConfig as InAppConfig
import evbera.EvbeRaExtender
import com.urbanairship.messagecenter.Inbox
import inbox.InboxObserver
import push.PushProvider
import channel.ChannelRegistrar
import settings.SettingsHolder
import java.util.Collections
import java.util.concurrent.TimeUnit

internal class AirshipWrapperImpl(
    private val pushProvider: PushProvider,
    private val channelRegistrar: ChannelRegistrar,
    private val notificationStatusProvider: NotificationSettings,
    private val inAppMessageManager: InAppMessageAdapter.Factory,
    private val inAppConfig: InAppConfig?,
    private val configProvider: EmojiHooks,
) : AirshipWrapper {

    /**
     * Counts all inbox messages, read afresh from the shared inbox on every access.
     */
    override val inboxMessageCount: Int get() = UAirship.shared().inbox.messages.size

    override val unreadInboxMessageCount: Int get() = UAirship.shared().inbox.unreadCount

    override val userId: String? get() = UAirship.shared().namedUser.id

    override fun isReady(): Boolean = UAirship.isFlying()

    /**
     * Needed because the inbox removes listeners by the listener object, not by the observer that
     * was registered.
     */
    private val inboxObservers = mutableMapOf<InboxObserver, Inbox.InboxListener>()

    override fun init(application: Application, options: AirshipConfigOptions) {
        configProvider.configureEmoji()

        // Everything below runs inside the ready callback, once Airship hands over the airship
        // instance.
        UAirship.takeOff(application, options, object : UAirship.OnReadyCallback {
            override fun onAirshipReady(airship: UAirship) {
                val channel = airship.pushManager
                SettingsHolder.defaultInstance.v(
                    "WRAPPER",
                    "UAirship.init - onAirshipReady: channel = " + channel.channelId,
                )
                // The observer is registered before the initial enabled state is applied below.
                notificationStatusProvider.registerNotificationStateObserver(NotificationStateObserver(channel))
                channel.pushProvider = pushProvider
                // A null notification state is treated as disabled.
                channel.setUserNotificationsEnabled(notificationStatusProvider.isNotificationEnabled() ?: false)
                channel.channelRegistrar = channelRegistrar

                // With no in-app config, this whole block is skipped and no in-app setting is
                // changed here.
                inAppConfig?.let { config ->
                    airship.legacyInAppMessageManager.messageExtender =
                        EvbeRaExtender(channel, config.pushTemplateProvider)
                    // The configured display interval is read as milliseconds.
                    airship.inAppMessagingManager.setDisplayInterval(
                        config.displayInterval,
                        TimeUnit.MILLISECONDS,
                    )
                    // With an adapter factory, banner messages use it; without one, the banner
                    // entry is removed from the adapter factories.
                    inAppMessageManager?.let { manager -> airship.inAppMessagingManager.setAdapterFactory("banner", manager) }
                        ?: airship.inAppMessagingManager.adapterFactories.remove("banner")
                }

                // One inbox source is shared by the three tracking actions, each registered under
                // a long name and a short alias.
                val inboxSource = AirshipInboxSource()
                airship.actionRegistry.registerAction(
                    UrlTrackingAction(inboxSource),
                    "open_external_url_action",
                    "^u",
                )
                airship.actionRegistry.registerAction(
                    DeepLinkTrackingAction(inboxSource),
                    "deep_link_action",
                    "^d",
                )
                airship.actionRegistry.registerAction(
                    ShareTrackingAction(inboxSource),
                    "share_action",
                    "^s",
                )
            }
        })
    }

    /**
     * Registering the same observer again does nothing, so it never gets two listeners.
     */
    override fun registerInboxObserver(inboxObserver: InboxObserver) {
        if (!inboxObservers.containsKey(inboxObserver)) {
            // On each inbox change the listener reads both counts again and passes unread first,
            // then total.
            val listener = Inbox.InboxListener {
                inboxObserver.onInboxMessageCountChanged(
                    unreadInboxMessageCount,
                    inboxMessageCount,
                )
            }
            inboxObservers[inboxObserver] = listener
            UAirship.shared().inbox.addListener(listener)
        }
    }

    /**
     * Unknown observers are ignored; otherwise the mapping is dropped and its listener is detached
     * from the inbox.
     */
    override fun unregisterInboxObserver(inboxObserver: InboxObserver) {
        inboxObservers[inboxObserver]?.let { inboxListener ->
            inboxObservers.remove(inboxObserver)
            UAirship.shared().inbox.removeListener(inboxListener)
        }
    }

    /**
     * The id is set and then sent with updateNamedUser; a null value is passed straight to setId.
     */
    override fun setUserId(message: String?) {
        UAirship.shared().namedUser.apply {
            setId(message)
            updateNamedUser()
        }
    }

    /**
     * Replaces the using-language tag group with just the given tag, then updates the named user.
     */
    override fun setUserLanguage(languageTag: String) {
        UAirship.shared().namedUser.apply {
            // Setting tag group.
            editTagGroups().setTags("using-language", Collections.singleton(languageTag)).apply()
            updateNamedUser()
        }
    }
}
