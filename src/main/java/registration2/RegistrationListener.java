/*
 * Callback that starts registration and is told which origin triggered it.
 */
package registration2;

import app.registration.RegistrationOrigin;

import org.jetbrains.annotations.NotNull;

public interface RegistrationListener {

	void startRegistration(@NotNull RegistrationOrigin origin);
}
