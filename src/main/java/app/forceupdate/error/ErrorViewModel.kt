/*
 * Builds the error screen's view state from download errors and runs its retry flow. Only
 * DownloadState.Error changes the state: the header, title and retry label come from
 * ErrorMessages, and the description is the mapped error id. A retry click hides the button and
 * marks the screen ready to transition. The downloader restarts only when TRANSITION_FINISHED
 * arrives later, so these two UI events must come in that order.
 */
package app.forceupdate.error

import com.tormebex.nsdk.ota.forceupdate.mvvm.viewmodel.BaseViewModel
import com.tormebex.nsdk.ota.forceupdate.screen.error.viewmodel.data.UIEvent
import app.update.download.Downloader
import download.state.DownloadState
import download.state.StateEmitter
import logging.Logger2
import app.errors2.ErrorMapper
import messages.ErrorMessages
import ui.errorstate.ErrorViewState

internal class ErrorViewModel(
    stateEmitter: StateEmitter,
    private val downloader: Downloader,
    private val errorMessageMapper: ErrorMapper
) : BaseViewModel<ErrorViewState>(stateEmitter, ErrorViewState()) {

    init {
        observeState()
    }

    override fun onStateChanged(downloadState: DownloadState) {
        Logger2.d("VIEW_MODEL", "New error state: ${downloadState.javaClass.simpleName}")

        // Other download states are only logged and leave the view state unchanged.
        if (downloadState is DownloadState.Error) {
            val errorId = downloadState.errorId
            setState(
                state.copy(
                    header = ErrorMessages.header,
                    title = ErrorMessages.titleError,
                    description = errorMessageMapper.map(errorId),
                    retryButtonText = ErrorMessages.buttonRetry,
                )
            )
        }
    }

    fun onUIEvent(event: UIEvent) {
        Logger2.d("VIEW_MODEL", "New error UIEvent: ${event.name}")

        when (event) {
            // No download starts here; it starts only on the following TRANSITION_FINISHED event.
            UIEvent.RETRY_CLICKED -> {
                setState(
                    state.copy(
                        isRetryButtonVisible = false,
                        isReadyToTransition = true
                    )
                )
            }
            // Other UIEvent values are ignored.
            UIEvent.TRANSITION_FINISHED -> downloader.download()
            else -> {
                // Do nothing
            }
        }
    }
}
