/*
 * Base for a node that performs an operation on an affected object and may belong to an atomic
 * operation. It prints as its simple class name, an @ sign and a hex address.
 */
package coroutines.internal;

import coroutines.DebugStrings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OperationNode {

	public final boolean isEarlierThan(@NotNull OperationNode other) {
		AtomicOp<?> atomicOp = this.getAtomicOp();
		boolean earlier = false;
		if (atomicOp != null) {
			AtomicOp otherAtomicOp = other.getAtomicOp();
			// Both nodes need an atomic op, or the result is false; otherwise the lower sequence
			// comes first, so 3 against 5 gives true.
			if (otherAtomicOp != null && atomicOp.getOpSequence() < otherAtomicOp.getOpSequence()) {
				earlier = true;
			}
		}
		return earlier;
	}

	@Nullable
	public abstract Object perform(@Nullable Object affected);

	@Override
	@NotNull
	public String toString() { return DebugStrings.getClassSimpleName(this) + '@' + DebugStrings.getHexAddress(this); }

	@Nullable
	public abstract AtomicOp<?> getAtomicOp();
}
