/*
 * Holds a coroutine context with a fixed-size object array and one shared cursor. start resets the
 * cursor to zero, and append and take each write or read at the cursor and then move it forward by
 * one.
 */
package coroutines.internal;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextBuffer {

	@NotNull
	public final CoroutineContext context;
	public int index;
	public Object[] buffer;

	public final void start() { this.index = 0; }

	@NotNull
	public final CoroutineContext getContext() { return this.context; }

	/**
	 * Once the cursor reaches bufferSize, take and append throw ArrayIndexOutOfBoundsException.
	 */
	@Nullable
	public final Object take() { return this.buffer[this.index++]; }

	public final void append(@Nullable Object element) { this.buffer[index++] = element; }

	public ContextBuffer(@NotNull CoroutineContext context, int bufferSize) {
		this.context = context;
		this.buffer = new Object[bufferSize];
	}
}
