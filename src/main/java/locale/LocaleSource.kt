/*
 * Resolves the user's locale, or its language-tag string, under a caller-supplied filter.
 */
package locale

import java.util.Locale

import locale2.AcceptAllLocales

interface LocaleSource {
    fun getUserLocale(filter: LocaleFilter = AcceptAllLocales): Locale
    fun getUserLocaleSymbol(filter: LocaleFilter = AcceptAllLocales): String
}
