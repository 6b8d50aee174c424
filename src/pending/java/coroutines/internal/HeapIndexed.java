/*
 * Element that records which thread-safe heap holds it and its index there.
 */
package coroutines.internal;

import org.jetbrains.annotations.Nullable;

public interface HeapIndexed {

	@Nullable ThreadSafeHeap<?> getHeap();

	void setHeap(@Nullable ThreadSafeHeap<?> heap);

	int getIndex();

	void setIndex(int index);
}
