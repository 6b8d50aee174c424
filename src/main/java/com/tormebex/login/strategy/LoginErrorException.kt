/*
 * Exception that can carry a LoginError next to the usual message and cause.
 */
package com.tormebex.login.strategy

import com.tormebex.login.model.LoginError

class LoginErrorException(message: String? = null, cause: Throwable? = null, val loginError: LoginError? = null) :
    Exception(message, cause) {
    /**
     * Wraps a callback error with message and cause left null; loginError itself may be null.
     */
    constructor(loginError: LoginError?) : this(null, null, loginError)
}
