/*
 * Builds the balance parser and formatter, so callers get them as the parser and formatter
 * interfaces rather than the currency implementations.
 */
package app.account.balance

import com.tormebex.account.domain.balance.converter.BalanceFormatter
import com.tormebex.account.domain.balance.converter.CurrencyBalanceFormatter
import com.tormebex.account.domain.balance.converter.CurrencyStringToBalanceParser
import com.tormebex.account.domain.balance.converter.StringToBalanceParser

import java.util.Locale

import kotlin.jvm.JvmStatic

object BalanceConverterFactory {
    /**
     * Locale defaults to the device default at call time; JvmStatic lets Java call it without the
     * object instance.
     */
    @JvmStatic
    fun stringToBalanceConverter(locale: Locale = Locale.getDefault()): StringToBalanceParser =
            CurrencyStringToBalanceParser(locale)

    internal fun balanceToBalanceStringConverter(): BalanceFormatter =
            CurrencyBalanceFormatter()
}
