package app.pin.state

/**
 * Inputs a PIN screen can receive. Each one is a stateless singleton.
 */
sealed class PinEvent {

    object Submit : PinEvent()

    object Reset : PinEvent()

    object Cancel : PinEvent()
}
