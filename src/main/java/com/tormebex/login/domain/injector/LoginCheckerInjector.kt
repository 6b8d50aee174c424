/*
 * Creates the login checker from the login status observable, the login preference repository and
 * the login credentials repository, in that constructor order. Because it is @JvmStatic, Java
 * calls loginChecker on LoginCheckerInjector directly.
 */
package com.tormebex.login.domain.injector

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.checker.AccountLoginChecker
import com.tormebex.login.domain.checker.LoginChecker
import com.tormebex.login.injector.ObservableInjector
import kotlin.jvm.JvmStatic

internal object LoginCheckerInjector {

    @JvmStatic
    fun loginChecker(): LoginChecker {
        return AccountLoginChecker(
                ObservableInjector.loginStatusObservable(),
                LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
                LoginRepositoryInjector.loginCredentialsRepository())
    }
}
