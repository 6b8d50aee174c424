/*
 * Loads the remember-details dialog strings from Android string resources, either in the context's
 * current locale or in a given locale read through a derived configuration context.
 */
package registration

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale
import who.whsportsbookitaly.R

/**
 * Default dialog translations from xml.
 */
data class RememberDetailsTranslations(
    val rememberDetails: String = "",
    val confirm: String = "",
    val decline: String = ""
){
    companion object {
        internal val EMPTY = RememberDetailsTranslations()

        fun fromResources(context: Context): RememberDetailsTranslations = with(context.resources) {
            RememberDetailsTranslations(
                getString(R.string.dialog_form_remember_details),
                getString(R.string.dialog_form_confirm),
                getString(R.string.dialog_form_decline))
        }

        @JvmStatic fun default(context: Context): RememberDetailsTranslations = fromResources(context)

        /** Fetch translations on a specific locale. */
        @JvmStatic fun default(context: Context, locale: Locale): RememberDetailsTranslations {
            // Copies the configuration so that changing its locale leaves the caller's context and
            // resources untouched.
            val config = Configuration(context.resources.configuration)
            // LocaleList and setLocales need API 24 (N); older releases use the single-locale
            // setter instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocales(LocaleList(locale))
            } else {
                @Suppress("DEPRECATION")
                config.setLocale(locale)
            }
            val configuredContext = context.createConfigurationContext(config)
            // The configured context's resources resolve the three strings in the requested
            // locale.
            return fromResources(configuredContext)
        }
    }
}
