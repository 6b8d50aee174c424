/*
 * Events a PIN screen can emit, each a stateless singleton object.
 */
package app.pin.state

sealed class PinEvent {

    object AccountRecovery : PinEvent()

    object ManualLogin : PinEvent()

    object PinVerified : PinEvent()
}
