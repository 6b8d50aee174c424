package com.tormebex.pin.presentation.model

/**
 * The messages shown beside the PIN input; each picks its text in PinView.
 */
enum class PinInputMessage {
    PIN_ENTER,
    PIN_RE_ENTER,
    PIN_INCORRECT_TRY_AGAIN,
    PIN_INCORRECT_MANUAL_LOGIN,
    PIN_LOGGING_IN,
    PIN_NO_MATCH,
    PIN_SETTLED,
    PIN_SETUP_FAILURE,
    PIN_SUCCESS
}
