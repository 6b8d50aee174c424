package com.tormebex.nsdk.analytics.tealium

import analytics.session.SessionIdSyncAction
import app.analytics.AnalyticsService
import app.analytics.SessionIdListener
import app.analytics.SessionListener
import app.gsid.GsidUtils
import app.repository.Store
import com.tealium.library.Tealium
import com.tormebex.nsdk.analytics.tealium.commands.FirebaseRemoteCommand
import kotlin.LazyThreadSafetyMode

/**
 * Wraps (aka "redirects") method invocations to Tealium framework
 */
class WhTealiumWrapper(private val config: Tealium.Config, private val sessionIdProvider: Store<String>) : AnalyticsService, SessionIdListener {
    /**
     * Assigned only by init(). Every member except appendSessionId reads it, and they throw if
     * init() has not run.
     */
    private lateinit var instance: Tealium
    private var sessionListener: SessionListener? = null
    /**
     * Lazy, so that init() and onSessionIdReady() both use one command instance, the one added and
     * later removed.
     */
    private val syncSessionIdRemoteCommand by lazy(LazyThreadSafetyMode.NONE) { SessionIdSyncAction(sessionIdProvider, this) }

    /**
     * Appends GSID to a full url. It's used for proper site session links.
     *
     * @param url full url with parameters.
     * @return url
     */
    override fun appendSessionId(url: String) = sessionIdProvider.retrieve()?.let {
        // With no stored session id, the url is returned unchanged.
        GsidUtils.appendGsidParameter(url, it)
    } ?: url

    /**
     * Initializes the Tealium API.
     */
    override fun init() {
        val tealium = Tealium.createInstance(DEFAULT_ID, config)
        tealium.addRemoteCommand(FirebaseRemoteCommand(config.application))
        tealium.addRemoteCommand(syncSessionIdRemoteCommand)
        instance = tealium
    }

    /**
     * Listens for GSID changes. Updates Tealium JSON with the latest value
     * and removes the session id sync command.
     *
     * @param sessionId latest GSID.
     */
    override fun onSessionIdReady(sessionId: String) {
        // GSID is stored before the listener is notified, so the listener sees Tealium data
        // already holding it. The sync command is unregistered afterwards.
        instance.dataSources.volatileDataSources.put("GSID", sessionId)
        sessionListener?.onSessionReady()
        instance.removeRemoteCommand(syncSessionIdRemoteCommand)
    }

    /**
     * Sets customer account number into unencrypted SharedPreferences.
     * Usually, it's `customerId` or `userId`.
     *
     * @param customerId customer ID.
     */
    override fun setCustomerId(customerId: String) {
        // Persistent storage, so the id outlives restarts until overwritten. apply() writes
        // asynchronously.
        val prefs = instance.dataSources.persistentDataSources
        prefs.edit().putString("CustomerAccountNumber", customerId).apply()
    }

    override fun setSessionListener(sessionListener: SessionListener) {
        this.sessionListener = sessionListener
    }

    /**
     * Tracks an event.
     *
     * @param linkId optional row identifier. Used as 'event_name' in Tealium.
     * @param data   optional Map with event data.
     */
    override fun trackEvent(linkId: String, data: Map<String, Any>?) {
        instance.trackEvent(linkId, data)
    }

    /**
     * Tracks a view / screen.
     *
     * @param screenName optional row identifier. Used both as 'tealium_event' and 'screen_title'.
     * @param data       optional Map with event data.
     */
    override fun trackPageView(screenName: String, data: Map<String, Any>?) {
        instance.trackView(screenName, data)
    }

    companion object {
        private const val DEFAULT_ID = "Analytics"
    }

}
