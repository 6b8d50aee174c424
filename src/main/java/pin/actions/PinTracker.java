/*
 * Callbacks that report PIN flow events: setup opened, entered, confirmed or failed, verification
 * failures with a reason, exceeded attempts, and option taps per screen.
 */
package pin.actions;

import org.jetbrains.annotations.NotNull;

public interface PinTracker {

	void trackPinEnteredOnSetup();

	void trackPinConfirmedOnSetup();

	void trackPinVerificationAttemptFailure(@NotNull String reason);

	void trackPinInteraction(@NotNull String screenName, @NotNull PinOption option);

	void trackPinSetupOpened();

	void trackPinSetupError(@NotNull String error);

	void trackPinSetupInteraction(@NotNull String screenName, @NotNull PinOption option);

	void trackPinAttemptsExceeded();
}
