/*
 * Shows an in-app message as a modal by starting ModalActivity, passing the display handler, the
 * message and the assets from getAssets() as intent extras; the media from the display content
 * goes to the MediaDisplayAdapter superclass.
 */
package app.inapp.modal;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.modal.ModalActivity;

import display.DisplayHandler;
import display.MediaDisplayAdapter;

/**
 * Modal adapter.
 */
public class ModalAdapter extends MediaDisplayAdapter {
    public ModalAdapter(InAppMessage message, ModalDisplayContent displayContent) {
        super(message, displayContent.media);
    }
	
	@Override
	public void onDisplay(Context context, DisplayHandler displayHandler) {
		Intent intent = new Intent(context, ModalActivity.class);
		// Starting an activity from a non-activity context throws without FLAG_ACTIVITY_NEW_TASK,
		// so the flag lets any Context be passed.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("display_handler", displayHandler);
		intent.putExtra("in_app_message", message);
		intent.putExtra("assets", getAssets());
		context.startActivity(intent);
	}
}
