/*
 * Parses currency text back to a float, using the given locale and currency code. Any failure
 * inside the parse is logged at WARNING and rethrown as ConversionException.
 */
package com.tormebex.account.domain.balance.converter

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

class CurrencyStringToBalanceParser(
    private val locale: Locale
) : StringToBalanceParser {

    @Throws(ConversionException::class)
    override fun convertFromString(balanceText: String?, currencyCode: String?): Float {
        // This check sits outside the try, so null input is thrown without being logged.
        if (balanceText == null || currencyCode == null) throw ConversionException("Balance text or currency code should not be null")
        return try {
            // parse reads from the start and may stop early. With Locale.US and USD, "$12.50xyz"
            // yields 12.5, while text without a leading amount throws ParseException.
            val parsedValue = NumberFormat
                .getCurrencyInstance(locale)
                .apply {
                    currency = Currency.getInstance(currencyCode)
                }
                .parse(balanceText)

            // The Number may be a Long for whole amounts, and converting to Float can lose
            // precision on large values.
            parsedValue!!.toFloat()

        } catch (e: Exception) {

            Logger.getAnonymousLogger().log(
                Level.WARNING,
                "CurrencyAwareStringToBalanceConverter conversion error",
                e
            )
            throw ConversionException("Could not parse the balance: ${e.message}")
        }
    }
}
