/*
 * Declares the events of a single inbox message screen: shown and hidden, a click on a message, a
 * change of message id that may be null, and a deletion with an optional analytics name.
 */
package inbox;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.urbanairship.messagecenter.InboxMessage;

public interface InboxMessageListener {

    void onScreenDisplayed();

    void onScreenHidden();

    void onMessageClicked(@NotNull final InboxMessage message);

    void onMessageIdChanged(@Nullable final String messageId);

    void onMessageDeleted(@NotNull final InboxMessage message, @Nullable final String messageAnalyticsName);
}
