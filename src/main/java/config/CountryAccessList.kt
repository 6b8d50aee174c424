package config

import com.tormebex.nsdk.geolocation.config.GeoAccessType

/**
 * ISO country codes and whether they are banned or the only ones allowed.
 */
data class CountryAccessList(val countries: List<String>, val type: GeoAccessType)
