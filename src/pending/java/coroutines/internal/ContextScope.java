/*
 * Coroutine scope that wraps a fixed context, returns it as its coroutine context, and prints as
 * CoroutineScope(coroutineContext=...) using that context's string form.
 */
package coroutines.internal;

import coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class ContextScope implements CoroutineScope {

	@NotNull
	public final CoroutineContext context;

	@Override
	@NotNull
	public CoroutineContext getCoroutineContext() { return this.context; }

	@Override
	@NotNull
	public String toString() {
		return "CoroutineScope(coroutineContext=" + this.getCoroutineContext() + ')';
	}

	public ContextScope(@NotNull CoroutineContext context) {
		this.context = context;
	}
}
