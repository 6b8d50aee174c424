/*
 * Shared instance of a pin option built from the text "KeyPad" and null.
 */
package pin.actions;

import org.jetbrains.annotations.NotNull;

public final class KeyPadOption extends PinOption {

	@NotNull
	public static final KeyPadOption instance = new KeyPadOption();

	public KeyPadOption() {
		super("KeyPad", null);
	}
}
