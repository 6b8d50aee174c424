package com.tormebex.nsdk.geolocation.config

/**
 * How a country list is read: BLACKLIST bans the listed countries, WHITELIST allows only them.
 */
enum class GeoAccessType {
    BLACKLIST,
    WHITELIST
}
