/*
 * Keeps two swappable factories that turn an origin string into a TrackingEvents tracker, one for
 * logout and one for deleting the TGT ticket. Both start as a fallback that yields a no-op
 * tracker. The setters replace them in shared object state for all later calls.
 */
package com.tormebex.login.strategy.zendabex.injector

import app.intent.Factory
import app.network.TrackingEvents
import noop.NoOpFactory

/**
 * Injector for the Analytics Trackers needed by the logout business layer
 */
internal object AccountLogoutAnalyticsInjector {

    private var zendabexLogoutAnalyticsFactory: Factory<in String, out TrackingEvents> = FallbackNoOpLogoutAnalyticsFactory()
    private var deleteTgtTicketAnalyticsFactory: Factory<in String, out TrackingEvents> = FallbackNoOpLogoutAnalyticsFactory()

    @JvmStatic
    fun deleteTgtTicketAnalytics(origin: String): TrackingEvents {
        return deleteTgtTicketAnalyticsFactory.create(origin)
    }

    @JvmStatic
    fun setDeleteTgtTicketAnalyticsFactory(analyticsFactory: Factory<in String, out TrackingEvents>) {
        deleteTgtTicketAnalyticsFactory = analyticsFactory
    }

    @JvmStatic
    fun setZendabexLogoutAnalyticsFactory(analyticsFactory: Factory<in String, out TrackingEvents>) {
        zendabexLogoutAnalyticsFactory = analyticsFactory
    }

    /**
     * The factory is read at call time, so setZendabexLogoutAnalyticsFactory must run first for
     * events to be tracked.
     */
    @JvmStatic
    fun zendabexLogoutAnalytics(origin: String): TrackingEvents {
        return zendabexLogoutAnalyticsFactory.create(origin)
    }

    /**
     * Ignores the origin and returns a no-op tracker on every call. The getters return this until
     * a setter replaces the fallback.
     */
    class FallbackNoOpLogoutAnalyticsFactory: Factory<String, TrackingEvents> {
        override fun create(fromObject: String): TrackingEvents {
            return NoOpFactory.noOpOf<TrackingEvents>(TrackingEvents::class.java)
        }

    }
}
