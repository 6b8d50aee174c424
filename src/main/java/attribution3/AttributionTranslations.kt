/*
 * Loads the attribution screen's header, list header, components and description strings from
 * string resources. The strings come from the context's current configuration or from a copy
 * switched to a chosen locale. getDefault(context, locale) builds that localized context and
 * passes it to fromResources, which reads every string.
 */
package attribution3

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.annotation.VisibleForTesting
import attribution3.ResourceStrings.getStringChecked
import java.util.Locale
import who.whsportsbookitaly.R

data class AttributionTranslations(
    val headerTitle: String = "",
    val headerListTitle: String = "",
    val components: String = "",
    val descriptionsOpenSourceLogo: String = "",
    val descriptionShowLicenseText: String = ""
) {

    companion object {

        /**
         * Every field holds an empty string.
         */
        internal val EMPTY = AttributionTranslations()

        @JvmStatic
        fun getDefault(context: Context): AttributionTranslations =
            fromResources(context = context)

        @JvmStatic
        fun getDefault(context: Context, locale: Locale): AttributionTranslations {
            val oldConfiguration = context.resources.configuration
            // The configuration is copied, so the caller's context and its resources keep their
            // own locale.
            val newConfiguration = Configuration(oldConfiguration)

            // API 24 and later take a locale list. Older versions set a single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfiguration.setLocales(LocaleList(locale))
            } else {
                newConfiguration.setLocale(locale)
            }

            // The new context only resolves resources. Strings read through it use the requested
            // locale.
            val localizedContext = context.createConfigurationContext(newConfiguration)

            return fromResources(context = localizedContext)
        }

        @VisibleForTesting
        internal fun fromResources(context: Context): AttributionTranslations =
            with(context.resources) {
                val headerTitle = getString(R.string.attribution_header_title)
                // Resolves to the list header resource string. The header title and expression
                // strings do not change the result.
                val headerListTitle = getStringChecked(
                    headerTitle,
                    "getString(R.string.attribution_header_title)",
                    this,
                    R.string.attribution_list_header_title,
                    "getString(R.string.attribution_list_header_title)"
                )
                val components = getString(R.string.attribution_components)
                val descriptionsOpenSourceLogo = getStringChecked(
                    components,
                    "getString(R.string.attribution_components)",
                    this,
                    R.string.attribution_description_open_source_logo,
                    "getString(R.string.attri\u2026ription_open_source_logo)"
                )
                // The show-license text is read directly, without the checked helper.
                AttributionTranslations(
                    headerTitle = headerTitle,
                    headerListTitle = headerListTitle,
                    components = components,
                    descriptionsOpenSourceLogo = descriptionsOpenSourceLogo,
                    descriptionShowLicenseText =
                    getString(R.string.attribution_description_show_license_text),
                )
            }
    }
}
