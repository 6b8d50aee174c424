/*
 * Builds the converter from login errors to error data. It uses the login error entries of the
 * account configuration, with DEFAULT_ERROR passed as the converter's second argument.
 */
package com.tormebex.login.domain.injector

import com.tormebex.login.domain.converter.LoginErrorDataConverter
import com.tormebex.login.domain.model.DEFAULT_ERROR
import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.model.LoginError
import util.Converter
import analytics3.AccountConfigurator
import kotlin.jvm.JvmStatic

internal object LoginErrorDataConverterInjector {

    @JvmStatic
    fun loginErrorDataConverter(): Converter<LoginError, ErrorData> {
        return LoginErrorDataConverter(
                AccountConfigurator.accountConfiguration().zendabexConfiguration.loginErrors, DEFAULT_ERROR)
    }
}
