package locale

import android.content.Context

import java.util.Locale

@Suppress("unused")
class LocaleProvider(private val localeContextWrapper: LocaleSupplier) : LocaleSource {
    constructor(appContext: Context) : this(ContextLocaleSupplier(appContext))

    override fun getUserLocale(filter: LocaleFilter): Locale = selectLocale(filter)

    /**
     * The symbol is the language tag lowercased, e.g. Locale.UK gives "en-gb".
     */
    override fun getUserLocaleSymbol(filter: LocaleFilter): String =
        selectLocale(filter).toLanguageTag().lowercase(Locale.getDefault())

    // Falls back to the default locale when none is supplied or the filter rejects it
    private fun selectLocale(filter: LocaleFilter): Locale =
        (localeContextWrapper() ?: DEFAULT_LOCALE)
            .takeIf(filter)
            ?: DEFAULT_LOCALE

    companion object {
        /**
         * Returned unfiltered: when the filter rejects this locale, it is still the result.
         */
        val DEFAULT_LOCALE: Locale = Locale.UK
    }
}
