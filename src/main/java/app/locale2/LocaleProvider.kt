package app.locale2

/**
 * Gives the locale code (a lower-cased language tag, e.g. "en-gb") that requests name.
 */
interface LocaleProvider {
    val localeCode: String
}
