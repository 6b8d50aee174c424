/*
 * Holds a single WebInteractorObservable, created on first request and shared by every caller.
 */
package com.tormebex.web.interactor

import observable.InteractorObservable
import observable.WebInteractorObservable

object WebInteractorObservableProvider {
    private val webInteractorObservable by lazy {
        WebInteractorObservable()
    }

    fun getInteractorObservable(): InteractorObservable = webInteractorObservable
}
