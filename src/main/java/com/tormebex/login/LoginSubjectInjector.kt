/*
 * Forwards the supplied login subject to setupAccount for account setup.
 */
package com.tormebex.login

import com.tormebex.login.observable.LoginSubject

fun setLoginSubject(loginSubject: LoginSubject) {
    setupAccount(loginSubject)
}
