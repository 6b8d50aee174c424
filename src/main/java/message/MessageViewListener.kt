/*
 * Drives a MessageView through an inbox message's lifecycle: a changed ID starts a fetch, and the
 * fetch and load callbacks switch between content, progress, empty and error states. Retry and
 * restored state fetch again. Loading errors record an error code on the view, and that code is
 * cleared before each new fetch started by an ID change or a retry.
 */
package message

import app.inbox2.MessageView
import app.inbox2.MessageViewListener as ViewListener
import com.tormebex.nsdk.push.airship.inbox.detail.ErrorDescription
import com.urbanairship.messagecenter.InboxMessage

internal class MessageViewListener(private val view: MessageView) : ViewListener {

  override fun onMessageChanged(previousId: String?, newId: String?) {
    // The same ID, including null to null, leaves the screen as it is.
    if (newId != previousId) {
      view.cleanLastErrorCode()
      view.hideMessage()
      view.hideError()

      if (newId != null) {
        view.hideEmptyMessage()
        view.showLoadingProgress()
        view.fetchMessage(newId)
      } else {
        // With no message selected, the empty placeholder is shown and nothing is fetched.
        view.showEmptyMessage()
      }
    }
  }

  override fun onMessageFetchFinished(message: InboxMessage?, noLongerAvailable: Boolean) {
    if (message != null) {
      view.setDisplayedMessage(message)
      view.displayMessage(message)
    } else {
      view.hideEmptyMessage()
      view.showError()
      // A message that is no longer available gets no retry button; any other fetch failure does.
      if (noLongerAvailable) {
        view.setErrorDescription(ErrorDescription.NO_LONGER_AVAILABLE)
        view.hideRetryButton()
      } else {
        view.setErrorDescription(ErrorDescription.ERROR_FAILED_TO_LOAD)
        view.showRetryButton()
      }
    }
  }

  override fun onMessageLoadingError(code: Int) {
    view.setLastErrorCode(code)
  }

  override fun onMessageLoadingFailure() {
    view.recreateWindow()
  }

  override fun onMessageLoadingFinished(message: InboxMessage, errorCode: Int?) {
    view.hideLoadingProgress()
    // A non-null code means the content failed to load even though a message was fetched, and the
    // message is then not marked as read.
    if (errorCode != null) {
      view.hideEmptyMessage()
      view.setErrorDescription(ErrorDescription.ERROR_FAILED_TO_LOAD)
      view.showRetryButton()
      view.showError()
    } else {
      view.showMessage()
      view.setMessageAsRead(message)
    }
  }

  override fun onMessageLoadingUnhandledUrl(url: String) {
    view.openWebBrowser(url)
  }

  override fun onRetryButtonClick(messageId: String?) {
    if (messageId != null) {
      view.cleanLastErrorCode()
      view.showLoadingProgress()
      view.hideError()
      view.fetchMessage(messageId)
    }
  }

  override fun onScreenDisplayed(rotationAllowed: Boolean) {
    if (!rotationAllowed) {
      view.lockOrientation()
    }
  }

  override fun onScreenHidden(rotationAllowed: Boolean) {
    if (!rotationAllowed) {
      view.unlockOrientation()
    }
  }

  override fun onStateRestored(messageId: String?, errorCode: Int?) {
    // A saved error code takes precedence over a saved message ID, so the error screen comes back
    // without a new fetch.
    if (errorCode != null) {
      view.hideEmptyMessage()
      view.setErrorDescription(ErrorDescription.ERROR_FAILED_TO_LOAD)
      view.showRetryButton()
      view.showError()
    } else if (messageId != null) {
      view.hideEmptyMessage()
      view.showLoadingProgress()
      view.fetchMessage(messageId)
    }
  }
}
