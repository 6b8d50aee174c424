/*
 * Gives each PIN screen state a singleton that carries its matching PinState value, readable
 * within the module.
 */
package app.pin.state

import com.tormebex.pin.presentation.model.PinState

sealed class PinScreenState(
        internal val pinState: PinState
) {
    object Entering : PinScreenState(PinState.PIN_ENTER)

    object InProgress : PinScreenState(PinState.IN_PROGRESS)

    object Failed : PinScreenState(PinState.FAILED)

    object Succeeded : PinScreenState(PinState.SUCCESS)
}
