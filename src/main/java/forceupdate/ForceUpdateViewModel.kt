/*
 * Shows download progress for a forced-update screen by turning each DownloadState into a new
 * ViewState. Construction calls the base class's observeState, and state changes then arrive in
 * onStateChanged. A Downloading state resets the texts to the progress messages with zero
 * progress. A DownloadProgress state keeps the current title, header and description and updates
 * the progress, percent text and byte counts. Every other state is logged and ignored.
 */
package forceupdate

import com.tormebex.nsdk.ota.forceupdate.mvvm.viewmodel.BaseViewModel
import download.state.DownloadState
import download.state.StateEmitter
import app.format.FileSizeFormatter
import logging.Logger2
import messages.ErrorMessages
import app.state.ViewState

class ForceUpdateViewModel constructor(stateSource: StateEmitter, val formatter: FileSizeFormatter) : BaseViewModel<ViewState>(stateSource, ViewState()) {
    init {
        observeState()
    }

    override fun onStateChanged(value: DownloadState) {
        Logger2.d("VIEW_MODEL", "New progress state: ${value::class.java.simpleName}")
        when (value) {
            is DownloadState.Downloading -> {
                val header = ErrorMessages.header
                // The arguments are positional and in the same order as the destructuring below:
                // title, header, description, progress fraction, percent text and an empty
                // byte-count text.
                val newState = state.copy(
                    ErrorMessages.titleProgress, header,
                    ErrorMessages.descriptionProgress, 0f, "0%", "")
                setState(newState)
            }
            is DownloadState.DownloadProgress -> {
                val downloadProgress = value.progress
                val downloadedBytes = value.downloadedBytes
                val totalBytes = value.totalBytes
                // toInt truncates, so a progress of 0.456 becomes 45 and is shown as "45%".
                val progress: Int = (downloadProgress * 100).toInt()

                // Title, header and description stay as they are in the current state
                val (title, header, description) = state
                val newState = state.copy(title, header, description, downloadProgress, "$progress%",
                    "${formatter.format(downloadedBytes)} / ${formatter.format(totalBytes)}")
                setState(newState)
            }
            else -> Unit
        }
    }
}
