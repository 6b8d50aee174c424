/*
 * Shared instance of a pin option built from the text "Cancel" and null.
 */
package pin.actions;

import org.jetbrains.annotations.NotNull;

public final class CancelOption extends PinOption {

	@NotNull
	public static final CancelOption instance = new CancelOption();

	public CancelOption() {
		super("Cancel", null);
	}
}
