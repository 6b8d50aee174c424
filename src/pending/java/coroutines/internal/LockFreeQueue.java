/*
 * Queue whose state lives in a volatile current core that is swapped by compare-and-set. Each
 * mutating call reads the core and tries the operation; if the core reports it is frozen, the call
 * moves _cur to the core's successor and retries. Size, emptiness, closed state and map read only
 * the current core. The first core has 8 slots and carries the single-consumer flag.
 */
package coroutines.internal;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LockFreeQueue<E> {

	public final boolean addLast(@NotNull E element) {
		while (true) {
			LockFreeQueueCore cur = (LockFreeQueueCore) this._cur;
			switch (cur.addLast(element)) {
				// added
				case 0:
					return true;
				// core is frozen: move on to its successor and retry
				case 1:
					// The compare-and-set can fail when another thread has already advanced _cur.
					// Either way the loop rereads _cur, so the thread never waits on a lock.
					CUR_UPDATER.compareAndSet(this, cur, cur.next());
					continue;
				// queue is closed
				case 2:
					return false;
				default:
					continue;
			}
		}
	}

	public final boolean isEmpty() { return ((LockFreeQueueCore) this._cur).isEmpty(); }

	@NotNull
	public final <R> List<R> map(@NotNull Function1<? super E, ? extends R> transform) {
		return ((LockFreeQueueCore) this._cur).map(transform);
	}

	@Nullable
	public final E removeFirstOrNull() {
		while (true) {
			LockFreeQueueCore cur = (LockFreeQueueCore) this._cur;
			Object first = cur.removeFirstOrNull();
			// Any result other than the frozen marker is returned as is.
			if (first != LockFreeQueueCore.REMOVE_FROZEN) return (E) first;
			CUR_UPDATER.compareAndSet(this, cur, cur.next());
		}
	}

	public LockFreeQueue(boolean singleConsumer) {
		this._cur = new LockFreeQueueCore(8, singleConsumer);
	}

	public final boolean isClosed() { return ((LockFreeQueueCore) this._cur).isClosed(); }

	public final int getSize() { return ((LockFreeQueueCore) this._cur).getSize(); }

	public final void close() {
		while (true) {
			LockFreeQueueCore cur = (LockFreeQueueCore) this._cur;
			if (cur.close()) return;
			CUR_UPDATER.compareAndSet(this, cur, cur.next());
		}
	}

	public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
		LockFreeQueue.class, Object.class, "_cur");

	public volatile Object _cur;
}
