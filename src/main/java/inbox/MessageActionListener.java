/*
 * Declares callbacks for a click on a single inbox message or its deletion.
 */
package inbox;

import org.jetbrains.annotations.NotNull;

import com.urbanairship.messagecenter.InboxMessage;

public interface MessageActionListener {

    void onMessageClicked(@NotNull final InboxMessage message);

    void onMessageDeleted(@NotNull final InboxMessage message);
}
