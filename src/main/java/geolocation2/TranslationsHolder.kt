package geolocation2

/**
 * The geolocation screen's texts; EMPTY until set, then the fragment loads the defaults.
 */
object TranslationsHolder {
    var translations: Translations = Translations.EMPTY
}
