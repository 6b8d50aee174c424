/*
 * Shared instance of a pin option built from the text "Use username and password" and null.
 */
package pin.actions;

import org.jetbrains.annotations.NotNull;

public final class UsernamePasswordOption extends PinOption {

	@NotNull
	public static final UsernamePasswordOption instance = new UsernamePasswordOption();

	public UsernamePasswordOption() {
		super("Use username and password", null);
	}
}
