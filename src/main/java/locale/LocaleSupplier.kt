package locale

import android.content.Context
import java.util.Locale

/**
 * Gives the user's locale, or null when there is none.
 */
typealias LocaleSupplier = () -> Locale?

/**
 * Accepts or rejects a locale.
 */
typealias LocaleFilter = (Locale) -> Boolean

/**
 * The first locale of the context's configuration.
 */
class ContextLocaleSupplier(private val context: Context) : LocaleSupplier {
    override fun invoke(): Locale? = context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0)
}
