package com.tormebex.nsdk.analytics

/**
 * The level of a tracked event; each EventTracker takes only the levels it was created with.
 */
enum class EventLevel {
    APPLICATION,
    STATE,
    AFFILIATE
}
