package pin.actions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An option the user picks on a PIN screen, tracked by its name. The second constructor
 * argument is the unused marker its subclasses pass.
 */
public abstract class PinOption {

	@NotNull
	private final String name;

	protected PinOption(@NotNull String name, @Nullable Object marker) {
		this.name = name;
	}

	@NotNull
	public final String getName() {
		return name;
	}
}
