/*
 * Publishes each reported error state through the state publisher as the next view state.
 */
package login.errors

import login.state.StatePublisher
import login.state.ViewState

internal class LoginErrorAdapter(private val statePublisher: StatePublisher) : ErrorListener {

    override fun onError(error: ViewState.ErrorState) {
        statePublisher.publish(error)
    }
}
