/*
 * Declares a callback that acts on a given PIN screen state.
 */
package app.login3;

import app.pin.state.PinScreenState;

import org.jetbrains.annotations.NotNull;

public interface PinStateHandler {
    void triggerPinStateAction(@NotNull final PinScreenState state);
}
