/*
 * Runs one download at a time through the platform DownloadManager and turns its progress into
 * DownloadState events. download() builds a request from the remote config URL, enqueues it and
 * publishes Downloading. It then asks UpdateScheduler to call back repeatedly, and each tick
 * queries the row for the stored id and publishes progress, Downloaded with the local URI and MIME
 * type, or Error. The shared downloadId field is the busy flag. It is reset to -1 and polling is
 * stopped on success, on failure or when the row is missing, so a later call can start a fresh
 * download.
 */
package com.tormebex.nsdk.ota.forceupdate.screen.download.model

import android.app.DownloadManager
import android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
import android.app.DownloadManager.COLUMN_LOCAL_URI
import android.app.DownloadManager.COLUMN_REASON
import android.app.DownloadManager.COLUMN_STATUS
import android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES
import android.app.DownloadManager.Query
import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_RUNNING
import android.net.Uri
import download.state.DownloadState
import download.state.EventPublisher
import config.ConfigSource
import logging.Logger2
import app.update.download.Downloader
import app.update.download.RequestFactory
import app.update.download.UpdateScheduler

internal class FileDownloader(
    private val downloadManager: DownloadManager,
    private val requestFactory: RequestFactory,
    private val updateScheduler: UpdateScheduler,
    private val configSource: ConfigSource,
    private val stateStream: EventPublisher
) : Downloader {

    /**
     * -1 means no download is in flight. Any other value is the id returned by enqueue, and every
     * poll filters on it.
     */
    private var downloadId: Long = -1

    override fun download() {
        // A second call while a download is active only logs and returns, so repeated calls never
        // enqueue a second file or start a second poller.
        if (downloadId != -1L) {
            Logger2.logger.d(TAG_MODEL, "Already downloading a file; id = $downloadId")
            return
        }

        val request = requestFactory.create(configSource.remoteConfig.downloadUrl)
        downloadId = downloadManager.enqueue(request)

        stateStream.publish(DownloadState.Downloading(downloadId))

        updateScheduler.startUpdates {
            // Ticks that run after a terminal branch has reset the id do nothing.
            if (downloadId != -1L) {
                val progress = downloadManager.query(Query().setFilterById(downloadId)).use {
                    // An empty cursor means DownloadManager has no row for this id. There is no
                    // reason column to read, so polling stops and the generic ERROR_UNKNOWN is
                    // published.
                    if (!it.moveToFirst()) {
                        updateScheduler.stopUpdates()
                        downloadId = -1
                        stateStream.publish(DownloadState.Error(DownloadManager.ERROR_UNKNOWN))
                        return@startUpdates
                    }

                    val status = it.getInt(it.getColumnIndexOrThrow(COLUMN_STATUS))
                    val downloadedBytes = it.getLong(it.getColumnIndexOrThrow(COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val downloadedBytesTotal = it.getLong(it.getColumnIndexOrThrow(COLUMN_TOTAL_SIZE_BYTES))
                    // The reason column is read on every tick but used only by the STATUS_FAILED
                    // branch.
                    val errorId = it.getInt(it.getColumnIndexOrThrow(COLUMN_REASON))

                    DownloadProgress(status, downloadedBytes, downloadedBytesTotal, errorId)
                }

                // STATUS_PENDING and STATUS_PAUSED fall into the else branch, which only logs and
                // keeps polling.
                when (progress.status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        updateScheduler.stopUpdates()

                        // The local URI comes from a second query for the same id. If that row is
                        // gone by then, this throws inside the scheduler callback instead of
                        // publishing an error.
                        val localUri = downloadManager.query(Query().setFilterById(downloadId)).use {
                            if (!it.moveToFirst()) {
                                throw IllegalStateException("Could not read local uri")
                            }

                            Uri.parse(it.getString(it.getColumnIndexOrThrow(COLUMN_LOCAL_URI)))
                        }

                        val mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId)

                        // Reset download ID so that we can re-download the file
                        downloadId = -1

                        Logger2.logger.d(TAG_MODEL, "Publishing downloaded state; uri = $localUri, mimeType = $mimeType")
                        stateStream.publish(DownloadState.Downloaded(localUri, mimeType))
                    }

                    STATUS_RUNNING -> {
                        // DownloadManager reports the total size as -1 until it is known, so
                        // progress is published only once it is positive, which also avoids
                        // dividing by zero. For example, 5000000 of 20000000 bytes gives 0.25, a
                        // fraction from 0 to 1 rather than a percentage.
                        if (progress.totalBytes > 0) {
                            val progressPercentage = progress.downloadedBytes.toFloat() / progress.totalBytes
                            Logger2.logger.d(TAG_MODEL, "Publishing download progress: ${progress.downloadedBytes} / ${progress.totalBytes} ($progressPercentage)")
                            stateStream.publish(
                                DownloadState.DownloadProgress(
                                    progress = progressPercentage,
                                    downloadedBytes = progress.downloadedBytes,
                                    totalBytes = progress.totalBytes
                                )
                            )
                        }
                    }

                    // For a failed download, the reason column holds one of DownloadManager's
                    // ERROR_ codes, and it is forwarded unchanged.
                    STATUS_FAILED -> {
                        updateScheduler.stopUpdates()

                        // Reset download ID so that we can re-download the file
                        downloadId = -1
                        Logger2.logger.d(TAG_MODEL, "Publishing error state: errorId = ${progress.errorId}")
                        stateStream.publish(DownloadState.Error(progress.errorId))
                    }

                    else -> Logger2.logger.w(TAG_MODEL, "Unhandled progress status: ${progress.status}")
                }
            }
        }

        // An early return above skips this log, so it appears once per started download.
        Logger2.logger.d(TAG_MODEL, "Downloading")
    }

    /**
     * Copies one cursor row so that use can close the cursor before the status is acted on.
     */
    private data class DownloadProgress(
        val status: Int,
        val downloadedBytes: Long,
        val totalBytes: Long,
        val errorId: Int
    )

    private companion object {
        const val TAG_MODEL = "MODEL"
    }
}
