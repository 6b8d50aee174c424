/*
 * Drives a download screen: states from the emitter become copies of the current view state with
 * header, title, description and button texts, and UI events start, animate or postpone the
 * download.
 */
package app.forceupdate3

import logging.Logger2
import messages.ErrorMessages
import app.update.download.Downloader
import app.update.download.Postponer
import app.viewstate.ViewState
import com.tormebex.nsdk.ota.forceupdate.mvvm.viewmodel.BaseViewModel
import com.tormebex.nsdk.ota.forceupdate.screen.download.viewmodel.data.UIEvent
import download.state.DownloadState
import download.state.StateEmitter

class DownloadViewModel(
    stateEmitter: StateEmitter,
    private val downloader: Downloader,
    private val postponer: Postponer
) : BaseViewModel<ViewState>(stateEmitter, ViewState()) {

    init {
        // Called once at construction, before any UI event can arrive.
        observeState()
    }

    override fun onStateChanged(downloadState: DownloadState) {
        Logger2.d("VIEW_MODEL", "New download State: ${downloadState.javaClass.simpleName}")

        // Only Idle and Pending change the view; any other state is just logged and leaves it
        // untouched.
        if (downloadState is DownloadState.Idle) {
            setState(state.copy(ErrorMessages.header, ErrorMessages.titleDownload, ErrorMessages.descriptionDownloadRequired, ErrorMessages.buttonDownloadNow))
        } else if (downloadState is DownloadState.Pending) {
            // Unlike Idle, Pending adds the later button and shows progress; the unnamed copy
            // arguments fill ViewState's properties in declaration order, so their order matters.
            setState(state.copy(ErrorMessages.header, ErrorMessages.titleDownload, ErrorMessages.descriptionDownloadAvailable, ErrorMessages.buttonDownloadNow, ErrorMessages.buttonLater, isProgressVisible = true))
        }
    }

    fun onUIEvent(event: UIEvent) {
        Logger2.d("VIEW_MODEL", "New download UIEvent: ${event.name}")

        when (event) {
            UIEvent.TRANSITION_FINISHED -> {
                downloader.download()
            }
            UIEvent.DOWNLOAD_CLICK -> {
                // Clicking download only updates view flags; the download itself starts on
                // TRANSITION_FINISHED.
                setState(state.copy(isDownloading = true, isAnimations = true, isProgressVisible = false))
            }
            UIEvent.POSTPONE_DOWNLOAD_CLICK -> {
                postponer.postpone()
            }
            else -> {
                // Ignore.
            }
        }
    }
}
