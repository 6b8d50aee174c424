/*
 * Single marker object, compared by identity, that prints as REMOVE_PREPARED.
 */
package coroutines.internal;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class RemoveSymbols {

	@JvmField
	@NotNull
	public static final Object REMOVE_PREPARED = new Symbol("REMOVE_PREPARED");
}
