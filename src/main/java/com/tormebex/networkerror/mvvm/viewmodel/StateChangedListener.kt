/*
 * Forwards each ViewState to the given view model's onStateChanged, so it can serve as a
 * function-typed observer.
 */
package com.tormebex.networkerror.mvvm.viewmodel

import login.state.ViewState

internal class StateChangedListener(
    private val receiver: BaseViewModel<*>
) : (ViewState) -> Unit {

    override fun invoke(viewState: ViewState) {
        receiver.onStateChanged(viewState)
    }
}
