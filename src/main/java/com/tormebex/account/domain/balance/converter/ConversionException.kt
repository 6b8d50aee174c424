/*
 * Exception carrying a reason text, declared via @Throws by the converters.
 */
package com.tormebex.account.domain.balance.converter

class ConversionException(reason: String) : Exception(reason)
