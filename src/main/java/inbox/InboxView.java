/*
 * Declares the commands an inbox list view accepts. These are fetching and updating messages,
 * showing and hiding loading and empty-list indicators, marking or unmarking messages for
 * deletion, confirming or deleting a message, and reporting a fetch error.
 */
package inbox;

import org.jetbrains.annotations.NotNull;

import com.urbanairship.messagecenter.InboxMessage;

public interface InboxView {

    void deleteMessage(@NotNull InboxMessage message);

    void fetchMessages();

    void hideEmptyListIndicator();

    void hideLoadingProgress();

    void markMessageToBeDeleted(@NotNull InboxMessage message);

    void notifyListMessagesChanged();

    void showEmptyListIndicator();

    void showLoadingProgress();

    void showMessageDeletionConfirmation(@NotNull InboxMessage message);

    void showMessageFetchError();

    void unmarkMessageToBeDeleted(@NotNull InboxMessage message);

    void updateListMessages(@NotNull InboxMessage[] messages);
}
