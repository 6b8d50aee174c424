/*
 * Two distinct marker objects, compared by identity, that print as NO_DECISION and RETRY_ATOMIC.
 */
package coroutines.internal;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class DecisionSymbols {

	@JvmField
	@NotNull
	public static final Object NO_DECISION = new Symbol("NO_DECISION");
	@JvmField
	@NotNull
	public static final Object RETRY_ATOMIC = new Symbol("RETRY_ATOMIC");
}
