package com.tormebex.pin.presentation.model

/**
 * The PIN login screen's states; saved with the fragment's state.
 */
enum class PinState {
    PIN_ENTER,
    PIN_INCORRECT,
    PIN_RETRY,
    IN_PROGRESS,
    FAILED,
    SUCCESS
}
