package login.errors

import login.state.ViewState

/**
 * Told of each error a screen is to show.
 */
interface ErrorListener {
    fun onError(error: ViewState.ErrorState)
}
