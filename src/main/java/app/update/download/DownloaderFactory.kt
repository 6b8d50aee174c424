package app.update.download

import android.app.DownloadManager
import android.content.Context
import app.update.callbacks.DownloadCallbacks
import com.tormebex.nsdk.ota.forceupdate.config.ForceUpdateConfig
import com.tormebex.nsdk.ota.forceupdate.config.UpdateSource
import com.tormebex.nsdk.ota.forceupdate.screen.download.model.FileDownloader
import download.state.EventPublisher
import version.AppVersionProvider

/**
 * Picks the downloader for where the app was installed from: the APK from the download url of the
 * remote configuration, or the Play or Huawei store.
 */
object DownloaderFactory {
    fun create(
        appContext: Context,
        config: ForceUpdateConfig,
        downloadManger: DownloadManager,
        downloadManagerRequestFactory: RequestFactory,
        downloadConfig: DownloadConfig,
        stateEmitter: EventPublisher,
        downloadCallbacks: DownloadCallbacks
    ): Downloader = when (val source = config.updateSource) {
        UpdateSource.StandaloneFile -> FileDownloader(
            downloadManger,
            downloadManagerRequestFactory,
            UpdateScheduler(downloadConfig, downloadCallbacks),
            AppVersionProvider,
            stateEmitter
        )
        UpdateSource.GooglePlay -> PlayStoreDownloader(appContext)
        is UpdateSource.HuaweiStore -> HuaweiAppGalleryDownloader(appContext, source.appId)
    }
}
