/*
 * Named marker object that prints as its name.
 */
package coroutines.internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Symbol {

	@NotNull
	public final String symbol;

	@NotNull
	public final String getSymbol() { return this.symbol; }

	/**
	 * Turns this exact marker, checked by reference, back into null and passes any other value
	 * through with an unchecked cast.
	 */
	public final <T> T unbox(@Nullable Object value) { return value == this ? null : (T) value; }

	@Override
	@NotNull
	public String toString() { return this.symbol; }

	public Symbol(@NotNull String symbol) {
		this.symbol = symbol;
	}
}
