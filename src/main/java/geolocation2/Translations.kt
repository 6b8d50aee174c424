/*
 * Holds the twelve user-facing strings of the geolocation screens and loads them from Android
 * string resources. The factory either reads them through the caller's context, which gives the
 * device's current language, or first builds a context whose configuration carries a chosen
 * locale, so the same lookups return that locale's strings. Every field defaults to an empty
 * string, which is what EMPTY holds.
 */
package geolocation2

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import who.whsportsbookitaly.R
import java.util.Locale

data class Translations(

    /**
     * Retry
     */
    val retry: String = "",

    /**
     * Unable to determine location
     */
    val unableToDetermineLocation: String = "",

    /**
     * Permission denied
     */
    val permissionDenied: String = "",

    /**
     * Go to settings
     */
    val goToSettings: String = "",

    /**
     * Go to website
     */
    val goToWebsite: String = "",

    /**
     * More info url
     */
    val moreInfoUrl: String = "",

    /**
     * Where are you
     */
    val whereAreYou: String = "",

    /**
     * Description check
     */
    val descriptionCheck: String = "",

    /**
     * Description banned country
     */
    val descriptionBannedCountry: String = "",

    /**
     * Grant access
     */
    val grantAccess: String = "",

    /**
     * Please wait
     */
    val pleaseWait: String = "",

    /**
     * Enable location
     */
    val enableLocation: String = ""

) {

    /**
     * Lists each field by name in declaration order, so all twelve strings show up in logs.
     */
    override fun toString(): String {
        return "Translations(" +
                "retry=$retry, " +
                "unableToDetermineLocation=$unableToDetermineLocation, " +
                "permissionDenied=$permissionDenied, " +
                "goToSettings=$goToSettings, " +
                "goToWebsite=$goToWebsite, " +
                "moreInfoUrl=$moreInfoUrl, " +
                "whereAreYou=$whereAreYou, " +
                "descriptionCheck=$descriptionCheck, " +
                "descriptionBannedCountry=$descriptionBannedCountry, " +
                "grantAccess=$grantAccess, " +
                "pleaseWait=$pleaseWait, " +
                "enableLocation=$enableLocation" +
                ")"
    }

    companion object TranslationsFactory {

        /**
         * A shared instance built only from the constructor defaults, with no resource lookups.
         */
        internal val EMPTY = Translations()

        @JvmStatic
        fun defaultTranslations(context: Context) =
            fromResources(context)

        @JvmStatic
        fun defaultTranslationsForLocale(context: Context, locale: Locale): Translations {
            val resources = context.resources
            val configuration = resources.configuration

            // Copying the configuration leaves the passed context's live Resources unchanged; only
            // the copy gets the new locale.
            val config = Configuration(configuration)

            // From API 24 the locale goes in through a LocaleList; older versions only offer the
            // single-locale setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocales(LocaleList(locale))
            } else {
                @Suppress("DEPRECATION")
                config.setLocale(locale)
            }

            // The new context's resources resolve against the altered configuration, while the
            // original context stays as it was.
            val localizedContext = context.createConfigurationContext(config)
            return fromResources(localizedContext)
        }

        /**
         * Each getString throws Resources.NotFoundException if an id cannot be resolved, so one
         * missing string aborts the whole load.
         */
        private fun fromResources(context: Context): Translations {
            val resources = context.resources
            return Translations(
                retry = resources.getString(R.string.whn_geo_retry),
                unableToDetermineLocation = resources.getString(R.string.whn_geo_unable_to_determine_location),
                permissionDenied = resources.getString(R.string.whn_geo_permission_denied),
                goToSettings = resources.getString(R.string.whn_geo_go_to_settings),
                goToWebsite = resources.getString(R.string.whn_geo_go_to_website),
                moreInfoUrl = resources.getString(R.string.whn_geo_more_info_url),
                whereAreYou = resources.getString(R.string.whn_geo_where_are_you),
                descriptionCheck = resources.getString(R.string.whn_geo_description_check),
                descriptionBannedCountry = resources.getString(R.string.whn_geo_description_banned_country),
                grantAccess = resources.getString(R.string.whn_geo_action_button_grant_access),
                pleaseWait = resources.getString(R.string.whn_geo_please_wait),
                enableLocation = resources.getString(R.string.whn_geo_enable_location))
        }

    }

}
