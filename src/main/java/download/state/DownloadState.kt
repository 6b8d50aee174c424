/*
 * Models each download step as one sealed type, so a when over it must handle the idle, pending,
 * downloading, progress, downloaded, error and unknown cases.
 */
package download.state

import android.net.Uri

sealed class DownloadState {

    object Idle : DownloadState()
    object Pending : DownloadState()
    data class Downloading(val downloadId: Long) : DownloadState()
    data class DownloadProgress(
        val progress: Float,
        val downloadedBytes: Long,
        val totalBytes: Long
    ) :
        DownloadState()

    data class Downloaded(
        val uri: Uri,
        val mimeType: String
    ) : DownloadState()

    data class Error(val errorId: Int) : DownloadState()
    object Unknown : DownloadState()
}
