/*
 * Declares the events an inbox list screen reports to its listener. These are view creation and
 * resume with the current messages, a list refresh request and its success or failure, a swipe to
 * delete, inbox updates, undo, and confirmed deletion.
 */
package inbox;

import android.os.Bundle;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.urbanairship.messagecenter.InboxMessage;

public interface InboxListListener {

    /**
     * As usual for an Android Bundle, savedInstanceState is null when there is no saved state to
     * restore.
     */
    void onViewCreated(@Nullable final Bundle savedInstanceState, @NotNull final List<? extends InboxMessage> messages);

    void onViewResumed(@NotNull final List<? extends InboxMessage> messages);

    void onListRefreshRequested();

    void onListRefreshFinished(final boolean success);

    /**
     * Both the full message list and the list pending deletion come with the swiped message, so
     * the listener can work out the new list itself.
     */
    void onListItemSwipedLeft(@NotNull final InboxMessage message, @NotNull final List<? extends InboxMessage> messagesAll, @NotNull final List<? extends InboxMessage> messagesToDelete);

    void onInboxUpdated(@NotNull final List<? extends InboxMessage> messagesAll, @NotNull final List<? extends InboxMessage> messagesToDelete);

    void onUndoButtonClicked(@NotNull final InboxMessage message, @NotNull final List<? extends InboxMessage> messagesToDelete);

    void onMessageDeletionConfirmed(@NotNull final InboxMessage message);
}
