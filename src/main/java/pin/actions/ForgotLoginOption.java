/*
 * Shared instance of a pin option built from the text "Forgot login details" and null.
 */
package pin.actions;

import org.jetbrains.annotations.NotNull;

public final class ForgotLoginOption extends PinOption {

	@NotNull
	public static final ForgotLoginOption instance = new ForgotLoginOption();

	public ForgotLoginOption() {
		super("Forgot login details", null);
	}
}
