package di

import appcontext.AppContextHolder
import registration.RememberDetailsTranslations

/**
 * The remember-details dialog's texts, in the app's language.
 */
object TranslationsProvider {
    val translations: RememberDetailsTranslations
        get() = RememberDetailsTranslations.default(AppContextHolder.applicationContext)
}
