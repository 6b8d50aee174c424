/*
 * Keeps one process-wide manager that sets up the Airship push wrapper and exposes it through the
 * AirshipFacade interface. Callers run init once with a context, a config and an optional in-app
 * listener. init maps the config to options, then builds and initialises an AirshipWrapperImpl.
 * Only after that does it publish the manager for instance to return. Every facade method then
 * forwards straight to that wrapper.
 */
package app.airship

import airship.UrbanAirshipConfig as AirshipConfig
import airship.AirshipConfigMapper
import airship.UrbanAirshipInAppConfig as InAppConfig
import android.app.Application
import android.content.Context
import channel.ChannelRegistrar
import emoji.EmojiConfigurator
import facade.AirshipFacade
import inapp.AdapterFactory
import inbox.InboxObserver
import notifications.NotificationSettingsHolder
import push.PushProvider
import push.airship.AirshipWrapper
import push.airship.AirshipWrapperImpl

class AirshipManager private constructor(
    val config: AirshipConfig,
    private val listener: InAppConfig?
) : AirshipFacade {

    /**
     * Assigned in initWrapper before the manager is published, so a manager obtained through
     * instance always has it set.
     */
    private lateinit var airshipWrapper: AirshipWrapper

    companion object {
        private var airshipManager: AirshipManager? = null

        @JvmStatic
        val instance: AirshipManager
            get() = airshipManager ?: throw IllegalStateException("Urban Airship is not initialized")

        @JvmStatic
        @JvmOverloads
        fun init(
            context: Context,
            config: AirshipConfig,
            listener: InAppConfig? = null
        ) {
            // A second call fails with IllegalStateException carrying this message and leaves the
            // first manager in place.
            check(airshipManager == null) {
                "Urban Airship is initialized already"
            }

            val manager = AirshipManager(config, listener)
            val appContext = context.applicationContext
            manager.initWrapper(appContext)
            // Stored last, so if building or initialising the wrapper throws, airshipManager stays
            // null and init can be called again.
            airshipManager = manager
        }
    }

    private fun initWrapper(context: Context) {
        val options = AirshipConfigMapper(context).map(config)
        val imp = AirshipWrapperImpl(
            PushProvider(context, options),
            ChannelRegistrar(context),
            NotificationSettingsHolder.notificationSettingsRepository(context),
            AdapterFactory.INSTANCE,
            listener,
            EmojiConfigurator(context)
        )
        // Relies on init passing the application context; the cast throws ClassCastException if
        // that context is not an Application.
        imp.init(context as Application, options)
        airshipWrapper = imp
    }

    override fun getInboxMessageCount(): Int {
        return airshipWrapper.inboxMessageCount
    }

    override fun getUnreadInboxMessageCount(): Int {
        return airshipWrapper.unreadInboxMessageCount
    }

    override fun getUserId(): String? {
        return airshipWrapper.userId
    }

    override fun registerInboxObserver(messages: InboxObserver) {
        airshipWrapper.registerInboxObserver(messages)
    }

    override fun setUserId(userId: String?) {
        airshipWrapper.setUserId(userId)
    }

    override fun setUserLanguage(userId: String) {
        airshipWrapper.setUserLanguage(userId)
    }

    override fun unregisterInboxObserver(messages: InboxObserver) {
        airshipWrapper.unregisterInboxObserver(messages)
    }
}
