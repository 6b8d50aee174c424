/*
 * View model for the network error screen. It starts in a default VisibleState and turns login
 * ErrorState updates into VisibleState flags. A retry click becomes a progress state, errors are
 * passed on to the ErrorListener, and the state goes idle when the view model is cleared.
 */
package networkerror.screen.viewmodel

import com.tormebex.networkerror.mvvm.viewmodel.BaseViewModel
import com.tormebex.networkerror.screen.viewmodel.model.UIEvent
import login.errors.ErrorListener
import login.state.StateObservable
import login.state.ViewState as LoginViewState
import viewstate.ViewState

class NetworkErrorViewModel(
    stateObservable: StateObservable,
    private val networkErrorHandler: ErrorListener) : BaseViewModel<ViewState>(stateObservable, ViewState.VisibleState()) {

    init {

        stateObservable.observe { onStateChanged(it) }
    }

    override fun onStateChanged(state: LoginViewState) {
        if (state is LoginViewState.ErrorState) {
            // firstTime selects VisibleState(false, true, false); later errors set only the first
            // flag to true.
            if (state.firstTime) {
                ViewState.VisibleState(false, true, false).also {
                    setState(it)
                }
            } else {
                ViewState.VisibleState(true, true, false).also {
                    setState(it)

                }
            }
        }
    }

    override fun onCleared() {
        setState(ViewState.IdleState)
        super.onCleared()
    }

    fun onErrorReceived(error: LoginViewState.ErrorState) {
        networkErrorHandler.onError(error)
    }

    fun onUIEvent(uiEvent: UIEvent) {

        when (uiEvent) {

            // Ignored unless the current state is a VisibleState; the copy keeps the other flags
            // and swaps the retry button for progress.
            UIEvent.RETRY_CLICKED -> {

                (state as? ViewState.VisibleState)?.also { visibleState ->
                    visibleState.copy(
                        isRetryButtonVisible = false,
                        isProgressVisible = true).also {
                        setState(it)
                    }
                }
            }
        }
    }
}
