/*
 * Resolves the main coroutine dispatcher once, during class initialization. It loads every
 * MainDispatcherFactory found by ServiceLoader into a list, picks the one with the highest load
 * priority, and asks MainDispatchers to build the dispatcher from it. If no factory exists or
 * creation returns null, class initialization fails with an exception.
 */
package coroutines.internal;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import coroutines.MainCoroutineDispatcher;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.JvmField;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.jetbrains.annotations.NotNull;

public final class MainDispatcherLoader {

	@JvmField
	@NotNull
	public static final MainCoroutineDispatcher mainDispatcher;

	static {
		CommonSystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true);
		MainCoroutineDispatcher dispatcher;

		try {
			// The lookup uses the class loader that loaded the factory interface itself.
			List factories = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(MainDispatcherFactory.class,
				MainDispatcherFactory.class.getClassLoader()).iterator()));
			// pick the factory with the highest load priority
			Iterator iterator = factories.iterator();
			Object best;
			if (!iterator.hasNext()) {
				best = null;
			} else {
				best = iterator.next();
				if (iterator.hasNext()) {
					int bestPriority = ((MainDispatcherFactory) best).getLoadPriority();
					do {
						Object candidate = iterator.next();
						int priority = ((MainDispatcherFactory) candidate).getLoadPriority();
						// A strict less-than keeps the earlier factory on ties: priorities 1, 3, 3
						// select the second factory.
						if (bestPriority < priority) {
							best = candidate;
							bestPriority = priority;
						}
					} while (iterator.hasNext());
				}
			}
			MainDispatcherFactory factory = (MainDispatcherFactory) best;
			if (factory == null || (dispatcher = MainDispatchers.tryCreateDispatcher(factory, factories)) == null) {
				MainDispatchers.throwMissingMainDispatcherException();
				throw new KotlinNothingValueException();
			}
		} catch (final Throwable throwable) {
			throw throwable;
		}

		mainDispatcher = dispatcher;
	}
}
