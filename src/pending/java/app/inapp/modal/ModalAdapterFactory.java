/*
 * Creates a ModalAdapter for an in-app message by casting the result of message.c() to
 * ModalDisplayContent.
 */
package app.inapp.modal;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.InAppMessageAdapter;

/**
 * Factory that creates ModalAdapters.
 */
public class ModalAdapterFactory implements InAppMessageAdapter.Factory {
	
	@Override
	public InAppMessageAdapter createAdapter(InAppMessage message) {
		ModalDisplayContent content = (ModalDisplayContent) message.c();
		// A null result is rejected with IllegalArgumentException; a result of another type fails
		// earlier, at the cast.
		if (content == null) {
			throw new IllegalArgumentException("Invalid message for adapter: " + message);
		}
		return new ModalAdapter(message, content);
	}
}
