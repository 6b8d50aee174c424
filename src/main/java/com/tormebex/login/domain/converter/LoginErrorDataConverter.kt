/*
 * Maps a login error to display data by looking up its code in a fixed table.
 */
package com.tormebex.login.domain.converter

import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.model.LoginError
import util.Converter

class LoginErrorDataConverter(private val errorsMappings: Map<String, ErrorData>, private val defaultError: ErrorData) : Converter<LoginError, ErrorData> {

    override fun from(from: LoginError): ErrorData? {
        return from
                .code
                ?.let {
                    // A null code yields null and skips the lookup; a non-null code that has no
                    // mapping falls back to defaultError.
                    errorsMappings[it] ?: defaultError
                }
    }
}
