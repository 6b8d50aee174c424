package com.tormebex.account.domain.balance.converter

import session.model.Balance

/**
 * Formats a balance as text in its currency.
 */
interface BalanceFormatter {

    @Throws(ConversionException::class)
    fun convertFromBalance(balance: Balance?): String

    @Throws(ConversionException::class)
    fun convertFromValue(currencyCode: String?, value: Float): String
}
