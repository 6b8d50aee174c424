package com.tormebex.nsdk.taldenix.config

import app.ratings.NoOpRatingTracker
import app.ratings.RatingTracker

/**
 * Configuration file for initialising the Rate My App SDK
 */
data class TaldeNixConfiguration(

    /**
     * Should the library present the Rate My App dialog screen on
     * different versions of the host app.
     * true - the dialog will be shown on all new versions of the host app.
     * false - the dialog will be shown only once, for the current version of the host app.
     */
    val showAgainOnUpdates: Boolean,

    /**
     * Specify the minimum time between events being logged that will
     * increment the count. Enter the time interval in milliseconds.
     */
    val minEventInterval: Long,

    /**
     * The version of the host app that Rate My App will track
     * against. When this version is updated, the config can
     * be reset, depending on the value of [showAgainOnUpdates]
     */
    val versionCode: Int,

    /**
     * The [EventStrategy] used to determine when the Rate My App
     * dialog will be shown according to the defined events and
     * counts.
     */
    val eventStrategy: EventStrategy,

    /**
     * The events and their respective thresholds of occurrence.
     * Each event the host app wishes to track requires an entry
     * in this map in order for it to be considered.
     */
    val eventsToThresholds: Map<String, Int>,

    /**
     * Tracker to be notified of ratings events tracked by
     * this SDK.
     */
    val analytics: RatingTracker
) {
    /**
     * Enum class representing various strategies to display the TaldeNix dialog.
     */
    enum class EventStrategy {
        AND,
        OR
    }

    /**
     * Builder for [TaldeNixConfiguration]
     */
    class Builder private constructor() {
        var showAgainOnUpdates: Boolean = false
        var minEventInterval: Long = 0
        /**
         * Passed to build() as versionCode. It stays 0 unless the host sets it.
         */
        var version: Int = 0
        var eventStrategy: EventStrategy = EventStrategy.AND
        /**
         * Empty by default. build() checks neither that events were added nor that thresholds are
         * positive.
         */
        var eventsToThresholds: Map<String, Int> = emptyMap()
        /**
         * Defaults to NoOpRatingTracker, so analytics is never unset when the host supplies no
         * tracker.
         */
        var analytics: RatingTracker = NoOpRatingTracker.INSTANCE

        companion object {
            @JvmStatic
            fun taldeNixConfiguration() =
                Builder()
        }

        /**
         * Initialise an instance of [TaldeNixConfiguration]
         */
        fun build() =
            TaldeNixConfiguration(
                showAgainOnUpdates,
                minEventInterval,
                version,
                eventStrategy,
                eventsToThresholds,
                analytics
            )
    }
}
