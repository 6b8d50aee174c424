/*
 * Shared instance of a pin option built from "Ok" and null.
 */
package pin.actions;

import org.jetbrains.annotations.NotNull;

public final class OkOption extends PinOption {

	@NotNull
	public static final OkOption instance = new OkOption();

	public OkOption() {
		super("Ok", null);
	}
}
