/*
 * Shared instance of a pin option built from the text "Try Again" and null.
 */
package pin.actions;

import org.jetbrains.annotations.NotNull;

public final class TryAgainOption extends PinOption {

	@NotNull
	public static final TryAgainOption instance = new TryAgainOption();

	public TryAgainOption() {
		super("Try Again", null);
	}
}
