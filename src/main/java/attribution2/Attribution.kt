/*
 * Declares an attribution-display contract and a helper that stores AttributionTranslations'
 * defaults for a given context in the shared TranslationsHolder.
 */
package attribution2

import android.content.Context
import attribution3.AttributionTranslations
import translations.TranslationsHolder

interface Attribution {

    fun showAttribution()

    object DefaultTranslations {

        fun setDefaultTranslations(context: Context) {
            TranslationsHolder.translations = AttributionTranslations.getDefault(context)
        }
    }
}
