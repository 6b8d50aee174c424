package com.tormebex.login.injector

import com.tormebex.login.model.LoginStatus
import observable.Observable
import observable.ObservableSubject

/**
 * Holds one login status observable for the whole process, and every call returns that same
 * instance.
 */
object ObservableInjector {
    private val LOGIN_STATUS_OBSERVABLE: Observable<LoginStatus> = ObservableSubject()

    @JvmStatic
    fun loginStatusObservable(): Observable<LoginStatus> = LOGIN_STATUS_OBSERVABLE
}
