/*
 * Loads the network error screen's strings from Android resources, either in the context's current
 * configuration or in a chosen locale. For a chosen locale, it builds a configuration context
 * carrying that locale and reads the same four strings through it.
 */
package app.networkerror

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import who.whsportsbookitaly.R
import java.util.Locale

internal data class Translations internal constructor(
    val title: String = "",
    val buttonRetry: String = "",
    val errorGeneric: String = "",
    val errorGenericAgain: String = ""
) {
    internal companion object {

        /**
         * All four fields hold their empty-string defaults.
         */
        internal val EMPTY = Translations()

        @JvmStatic
        fun default(context: Context): Translations =
            fromResources(context = context)

        @JvmStatic
        fun default(context: Context, locale: Locale): Translations {
            // Copies the current configuration so that the caller's context keeps its own locale.
            val desiredConfiguration = Configuration(context.resources.configuration)
            when {
                // On API 24 and above, the locale is set as a single-entry LocaleList; older
                // versions use setLocale.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> desiredConfiguration.setLocales(
                    LocaleList(locale)
                )
                else -> desiredConfiguration.setLocale(locale)
            }
            // The returned context resolves resources with the new locale, while the original
            // context is unaffected.
            val localizedContext = context.createConfigurationContext(desiredConfiguration)

            // Translate
            return fromResources(context = localizedContext)
        }

        private fun fromResources(context: Context): Translations {
            val res = context.resources
            return Translations(
                title = res.getString(R.string.network_error_title_error),
                buttonRetry = res.getString(R.string.network_error_button_retry),
                errorGeneric = res.getString(R.string.network_error_description),
                errorGenericAgain =  res.getString(R.string.network_error_again_description)
            )
        }
    }
}
