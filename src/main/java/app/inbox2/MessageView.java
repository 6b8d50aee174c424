/*
 * Declares the display operations of a screen for a single inbox message. These cover fetching,
 * setting and showing a message, switching loading, error, retry and empty states, opening URLs in
 * a browser, marking messages read, locking orientation, and setting or clearing the last error
 * code.
 */
package app.inbox2;

import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription;

import com.urbanairship.messagecenter.InboxMessage;

import org.jetbrains.annotations.NotNull;

public interface MessageView {

	void fetchMessage(@NotNull String id);

	void setDisplayedMessage(@NotNull InboxMessage message);

	void recreateWindow();

	void showMessage();

	void hideMessage();

	void showLoadingProgress();

	void hideLoadingProgress();

	void showError();

	void hideError();

	void showRetryButton();

	void hideRetryButton();

	void showEmptyMessage();

	void hideEmptyMessage();

	void openWebBrowser(@NotNull String url);

	void setMessageAsRead(@NotNull InboxMessage message);

	void setErrorDescription(@NotNull ErrorDescription error);

	void lockOrientation();

	void unlockOrientation();

	void displayMessage(@NotNull InboxMessage message);

	void setLastErrorCode(int errorCode);

	void cleanLastErrorCode();

}
