/*
 * Declares a cloneable call that runs synchronously or enqueued with a b_2 callback.
 */
package okhttp3;

import java.io.IOException;

public interface a_2 extends Cloneable {
	 o_2 request();
	
	s_2 execute() throws IOException;
	
	void enqueue(b_2 responseCallback);
	
	void cancel();
	
	boolean isCanceled();
	
	okio.r_2 timeout();
	
	a_2 clone();
	
	 interface a_3 {
		 a_2 a(o_2 request);
	}
}
