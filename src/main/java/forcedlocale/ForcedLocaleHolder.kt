package forcedlocale

import java.util.Locale

/**
 * The locale the Application forced, or null when it forces none.
 */
object ForcedLocaleHolder {
    var forcedLocale: Locale? = null
}
