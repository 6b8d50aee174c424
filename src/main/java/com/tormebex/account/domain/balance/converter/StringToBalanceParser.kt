package com.tormebex.account.domain.balance.converter

/**
 * Reads a balance back from its text in a currency.
 */
interface StringToBalanceParser {

    @Throws(ConversionException::class)
    fun convertFromString(balanceText: String?, currencyCode: String?): Float
}
