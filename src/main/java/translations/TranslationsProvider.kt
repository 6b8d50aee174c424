package translations

import app.networkerror.Translations
import appcontext.AppContextHolder

/**
 * The network-error screen's texts, in the app's language.
 */
internal object TranslationsProvider {
    @JvmStatic
    fun getTranslations(): Translations = Translations.default(AppContextHolder.applicationContext)
}
