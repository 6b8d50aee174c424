/*
 * Wrapper around a linked-list node that prints as Removed[node].
 */
package coroutines.internal;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Removed {

	@JvmField
	@NotNull
	public final LinkedListNode node;

	public Removed(@NotNull LinkedListNode node) {
		this.node = node;
	}

	@Override
	@NotNull
	public String toString() { return "Removed[" + this.node + ']'; }
}
