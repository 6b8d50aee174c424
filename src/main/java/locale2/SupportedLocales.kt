package locale2

import locale.LocaleFilter
import java.util.Locale

/**
 * The locales the app's configuration is published in; any other user locale falls back to the
 * default (British English).
 */
object SupportedLocales {
    val supportedLocales: LocaleFilter = { it == Locale.ITALY || it == Locale.UK }
}
