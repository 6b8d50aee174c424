/*
 * A locale filter that accepts every locale it is given.
 */
package locale2

import locale.LocaleFilter
import java.util.Locale

object AcceptAllLocales : LocaleFilter {
    override fun invoke(locale: Locale): Boolean = true
}
