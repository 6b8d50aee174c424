/*
 * Dispatches queued calls onto a lazily created thread pool. Waiting calls sit in b and running
 * calls in c, with at most 64 in c and at most 5 per call's counter f; d is only counted.
 * Finishing through b() lowers f, drops the call from c and reruns c(), so each completion can
 * promote waiting calls.
 */
package okhttp3;

import internal.NamedThreadFactory;
import internal.Util;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public  final class e_2 {
    public ExecutorService a;
    public final Deque<n_2.a_2> b;
    public final Deque<n_2.a_2> c;
    public final Deque<n_2> d;
	
    public e_2() {
        this.b = new ArrayDeque();
        this.c = new ArrayDeque();
        this.d = new ArrayDeque();
    }
	
	/**
	 * Removes call under the lock, failing if it was absent, then reruns c() so the freed slot can
	 * be filled.
	 */
	public final <T> void a(Deque<T> calls, T call) {
        synchronized (this) {
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
		
        this.c();
    }
	
    public void b(n_2.a_2 call) {
        call.f.decrementAndGet();
        this.a(this.c, call);
    }
	
	public final boolean c() {
        ArrayList<n_2.a_2> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            Iterator<n_2.a_2> iterator = this.b.iterator();
			
            // Move waiting calls to the running queue while the limits allow it.
            while (iterator.hasNext()) {
                n_2.a_2 call = iterator.next();
                // At 64 running calls promotion stops; the rest wait in b for a later c().
                if (this.c.size() >= 64) {
                    break;
                }
				
                // A call whose counter is already 5 stays in b while later ones may pass: f at 4
                // moves the call and becomes 5.
                if (call.f.get() < 5) {
                    iterator.remove();
                    call.f.incrementAndGet();
                    executableCalls.add(call);
                    this.c.add(call);
                }
            }
			synchronized (this) {
				// Taken right after promotion, before this method starts any promoted call.
				isRunning = this.c.size() + this.d.size() > 0;
			}
		}
		
        int size = executableCalls.size();
        for (int i = 0; i < size; i++) {
            n_2.a_2 call = executableCalls.get(i);
            ExecutorService executorService;
            synchronized (this) {
                // Created on first use with no core threads, an unbounded maximum, a 60-second
                // idle timeout and a SynchronousQueue, so each task is handed straight to a
                // thread.
                if (this.a == null) {
					TimeUnit unit = TimeUnit.SECONDS;
					SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
					byte[] bs = Util.EMPTY_BYTE_ARRAY;
					NamedThreadFactory threadFactory = new NamedThreadFactory("OkHttp Dispatcher", false);
					this.a = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
				}
				
                executorService = this.a;
            }
			
			boolean executed = false;
			try {
				executorService.execute(call);
				executed = true;
			} catch (RejectedExecutionException e) {
				InterruptedIOException ioException = new InterruptedIOException("executor rejected");
				ioException.initCause(e);
				call.this$0.e.g(ioException);
				call.e.onFailure(call.this$0, ioException);
			} finally {
				// A call that was not handed to the executor is finished here.
				if (!executed) {
					call.this$0.d.d.b(call);
				}
			}
		}
		
        return isRunning;
    }
}
