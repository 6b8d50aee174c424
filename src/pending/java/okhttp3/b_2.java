package okhttp3;

import java.io.IOException;

/**
 * Callbacks for an enqueued a_2: a failure with IOException, or a response.
 */
public interface b_2 {
	void onFailure(a_2 call, IOException e);
	
	void onResponse(a_2 call, s_2 response) throws IOException;
}
