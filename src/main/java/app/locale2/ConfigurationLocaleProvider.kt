package app.locale2

import com.tormebex.nsdk.ota.configupdate.config.ConfigurationUpdateConfig
import java.util.Locale

/**
 * Provides the locale code from [ConfigurationUpdateConfig].
 */
class ConfigurationLocaleProvider(private val configuration: ConfigurationUpdateConfig) : LocaleProvider {

    /**
     * Returns the lower-cased language tag, or the default tag when there is none.
     */
    override val localeCode: String
        get() {
            val languageTag = configuration.configurationLocale.toLanguageTag()
            // Locale.ROOT keeps lower-casing independent of the device language, e.g. "en-GB"
            // becomes "en-gb".
            return languageTag?.toLowerCase(Locale.ROOT)
                    ?: DEFAULT_LANGUAGE_TAG
        }

    companion object {

        /**
         * Already lower case, matching the converted tags.
         */
        private const val DEFAULT_LANGUAGE_TAG =  "en-gb"
    }
}
