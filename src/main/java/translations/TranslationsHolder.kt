package translations

import attribution3.AttributionTranslations

/**
 * Process-wide attribution texts; EMPTY until defaults are set, which the screens read as "not set".
 */
object TranslationsHolder {
    var translations: AttributionTranslations = AttributionTranslations.EMPTY
}
