/*
 * Answers allow or block for a country code from one access list.
 */
package strategy

import com.tormebex.nsdk.geolocation.config.GeoAccessType
import config.CountryAccessList

/**
 * Reads a country against the configured list.
 */
class StrategyHandler(private val accessList: CountryAccessList) {

    val countries: List<String>
        get() = accessList.countries

    fun isAllowed(countryCode: String): Boolean {
        val listed = countries.any { it.equals(countryCode, ignoreCase = true) }
        // Matching ignores case, so "fr" against ["FR"] counts as listed: a blacklist blocks it,
        // any other type allows it.
        return if (accessList.type == GeoAccessType.BLACKLIST) !listed else listed
    }
}
