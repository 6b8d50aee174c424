package localeconfig

import android.content.res.Configuration
import java.util.Locale

object ConfigurationLocaleUtils {

    /**
     * A copy of [base] that carries [locale]; [base] itself is left unchanged.
     */
    fun createConfigurationForLocale(base: Configuration, locale: Locale): Configuration =
        Configuration(base).apply { setLocale(locale) }
}
