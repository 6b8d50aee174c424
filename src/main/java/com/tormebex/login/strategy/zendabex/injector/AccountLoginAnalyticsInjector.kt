/*
 * Keeps three swappable factories that turn a login origin string into a TrackingEvents tracker,
 * one each for the credentials step, the TGT ticket exchange and the CAS URL step. Each starts as
 * a fallback that yields a no-op tracker, so the getters work before any setter runs. Setters
 * overwrite shared object state and getters read it on each call, so a tracker made before a
 * setter keeps the old factory's behaviour.
 */
package com.tormebex.login.strategy.zendabex.injector

import app.intent.Factory
import app.network.TrackingEvents
import noop.NoOpFactory

/**
 * Injector for the Analytics Trackers needed by the login business layer
 */
internal object AccountLoginAnalyticsInjector {

    private var zendabexCredentialsLoginAnalyticsFactory: Factory<in String, out TrackingEvents> = FallbackNoOpLoginAnalyticsFactory()
    private var zendabexExchangeTgtTicketLoginAnalyticsFactory: Factory<in String, out TrackingEvents> = FallbackNoOpLoginAnalyticsFactory()
    private var zendabexCasUrlLoginAnalyticsFactory: Factory<in String, out TrackingEvents> = FallbackNoOpLoginAnalyticsFactory()

    @JvmStatic
    fun casUrlLoginAnalytics(origin: String): TrackingEvents {
        return zendabexCasUrlLoginAnalyticsFactory.create(origin)
    }

    @JvmStatic
    fun credentialsLoginAnalytics(origin: String): TrackingEvents {
        return zendabexCredentialsLoginAnalyticsFactory.create(origin)
    }

    @JvmStatic
    fun exchangeTgtTicketLoginAnalytics(origin: String): TrackingEvents {
        return zendabexExchangeTgtTicketLoginAnalyticsFactory.create(origin)
    }

    @JvmStatic
    fun setCasUrlLoginAnalyticsFactory(analyticsFactory: Factory<in String, out TrackingEvents>) {
        zendabexCasUrlLoginAnalyticsFactory = analyticsFactory
    }

    @JvmStatic
    fun setExchangeTgtTicketLoginAnalyticsFactory(analyticsFactory: Factory<in String, out TrackingEvents>) {
        zendabexExchangeTgtTicketLoginAnalyticsFactory = analyticsFactory
    }

    @JvmStatic
    fun setZendabexCredentialsLoginAnalyticsFactory(analyticsFactory: Factory<in String, out TrackingEvents>) {
        zendabexCredentialsLoginAnalyticsFactory = analyticsFactory
    }

    /**
     * Ignores the origin and returns a no-op tracker from NoOpFactory on every call.
     */
    class FallbackNoOpLoginAnalyticsFactory: Factory<String, TrackingEvents> {
        override fun create(fromObject: String): TrackingEvents {
            return NoOpFactory.noOpOf<TrackingEvents>(TrackingEvents::class.java)
        }

    }
}
