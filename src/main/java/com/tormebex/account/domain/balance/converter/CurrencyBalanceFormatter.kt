/*
 * Turns a balance, or a raw float with a currency code, into currency text in the JVM default
 * locale. convertFromBalance checks its input and delegates to convertFromValue, which does the
 * formatting.
 */
package com.tormebex.account.domain.balance.converter

import java.text.NumberFormat
import java.util.Currency
import session.model.Balance

class CurrencyBalanceFormatter : BalanceFormatter {

    @Throws(ConversionException::class)
    override fun convertFromBalance(balance: Balance?): String {
        // A null balance and a null currency code both fail here.
        if (balance?.currencyCode == null) {
            throw ConversionException("Currency code should not be null")
        }
        return convertFromValue(balance.currencyCode, balance.balance)
    }

    @Throws(ConversionException::class)
    override fun convertFromValue(
        currencyCode: String?,
        value: Float
    ): String {
        return if (currencyCode == null) {
            throw ConversionException("Account or currency code should not be null")
        } else {
            val valueStringBuffer = NumberFormat
                .getCurrencyInstance()
                .apply {
                    // An unknown code makes Currency.getInstance throw IllegalArgumentException,
                    // which passes through without wrapping.
                    currency = Currency.getInstance(currencyCode)
                    // Extra digits are rounded to at most two decimals. For example, 3.456 becomes
                    // 3.46, and 0.1f, which widens to 0.10000000149, prints as 0.10 for a
                    // two-digit currency.
                    maximumFractionDigits = 2
                }
                .format(value.toDouble())

            valueStringBuffer
        }
    }
}
