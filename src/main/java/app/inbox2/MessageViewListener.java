/*
 * Declares the events a message screen reports: being shown or hidden, retry taps, fetch and load
 * outcomes with error codes or unhandled URLs, a switch between message IDs, and restored state.
 * Nullable parameters allow a missing message, ID or error code.
 */
package app.inbox2;

import com.urbanairship.messagecenter.InboxMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageViewListener {

    void onScreenDisplayed(boolean restoredStateBundle);

    void onScreenHidden(boolean restoredStateBundle);

    void onRetryButtonClick(@Nullable String messageId);

	void onMessageFetchFinished(@Nullable InboxMessage message, boolean retryAttempt);

	void onMessageLoadingFinished(@NotNull InboxMessage message, @Nullable Integer lastErrorCode);

	void onMessageLoadingError(int errorCode);

	void onMessageLoadingUnhandledUrl(@NotNull String message);

	void onMessageChanged(@Nullable String oldMessageId, @Nullable String newMessageId);

	void onStateRestored(@Nullable String messageId, @Nullable Integer errorCode);

	void onMessageLoadingFailure();

}
