/*
 * Holds process-wide instances of the update download, install and state components, which init
 * builds together and clear drops together. Each public property reads its nullable backing field
 * through requireNotNull, so reading any of them before init or after clear throws
 * IllegalArgumentException. init wires one shared DownloadStateObservable into the publisher,
 * downloader, postponer and finisher, so they all work on the same state object.
 */
package app.services

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import app.format.FileSizeFormatter
import app.update.callbacks.DownloadCallbacks
import app.update.download.DefaultPostponer
import app.update.download.DownloadConfig
import app.update.download.DownloadManagerRequestFactory
import app.update.download.Downloader
import app.update.download.DownloaderFactory
import app.update.download.Postponer
import com.tormebex.nsdk.ota.forceupdate.config.injector.ForceUpdateConfigInjector
import download.state.DefaultStatePublisher
import download.state.DownloadState
import download.state.DownloadStateObservable
import download.state.StateEmitter
import download.state.StatePublisher
import finish.FinishListener
import finish.FinishListenerFactory
import install.ApkInstaller
import install.Installer
import install.PermissionChecker
import install.RuntimePermissionChecker
import settings.SettingsNavigator
import settings.SettingsNavigatorImpl

/**
 * The lint warning on a static context is suppressed because every component is given appContext,
 * not the context passed to init.
 */
@SuppressLint("StaticFieldLeak")
object ServiceLocator {
    val downloader: Downloader
        get() = requireNotNull(_downloader)
    val postponer: Postponer
        get() = requireNotNull(_postponer)
    val installer: Installer
        get() = requireNotNull(_installer)
    val finisher: FinishListener
        get() = requireNotNull(_finisher)
    /**
     * Exposes the shared DownloadStateObservable through its StateEmitter type.
     */
    val stateObservable: StateEmitter
        get() = requireNotNull(_stateObservable)
    val sizeFormatter: FileSizeFormatter
        get() = requireNotNull(_sizeFormatter)
    val permissionChecker: PermissionChecker
        get() = requireNotNull(_permissionChecker)

    val settingsNavigator: SettingsNavigator
        get() = requireNotNull(_settingsNavigator)
    val initialStatePublisher: StatePublisher
        get() = requireNotNull(_initialStatePublisher)

    private var _stateObservable: DownloadStateObservable? = null
    private var _sizeFormatter: FileSizeFormatter? = null
    private var _initialStatePublisher: StatePublisher? = null
    private var _downloader: Downloader? = null
    private var _postponer: Postponer? = null
    private var _installer: Installer? = null
    private var _permissionChecker: PermissionChecker? = null
    private var _settingsNavigator: SettingsNavigator? = null
    private var _finisher: FinishListener? = null

    /**
     * Used to initialise all components and dependencies.
     */
    fun init(context: Context, initialState: DownloadState? = null) {
        // Throws if applicationContext is null, before any field is assigned, so a failed init
        // leaves the earlier components in place.
        val appContext = requireNotNull(context.applicationContext)
        // A new observable is made on every init call; callers still holding components from an
        // earlier call keep the old instance.
        val downloadStateObservable = DownloadStateObservable()
        val config = ForceUpdateConfigInjector.forceUpdateConfig

        _stateObservable = downloadStateObservable
        _sizeFormatter = FileSizeFormatter(appContext)

        _initialStatePublisher = DefaultStatePublisher(
            config,
            downloadStateObservable,
            initialState
        )

        // The system service is cast to DownloadManager; a null result makes this cast throw, and
        // init then stops with the downloader and the later fields unset.
        _downloader = DownloaderFactory.create(
            appContext = appContext,
            config = config,
            downloadManger = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager,
            downloadManagerRequestFactory = DownloadManagerRequestFactory(appContext),
            downloadConfig = DownloadConfig,
            stateEmitter = downloadStateObservable,
            downloadCallbacks = DownloadCallbacks
        )

        _postponer = DefaultPostponer(downloadStateObservable)
        _installer = ApkInstaller(appContext)
        _permissionChecker = RuntimePermissionChecker(appContext)
        _settingsNavigator = SettingsNavigatorImpl(appContext)
        // FinishListenerFactory.instance builds the finisher from the same config and observable
        // that the publisher received.
        _finisher = FinishListenerFactory.instance.create(config, downloadStateObservable)
    }

    /**
     * Releases all components and dependencies.
     */
    fun clear() {
        // Only the references held here are dropped; clear closes or cancels nothing, and any
        // later property read throws until init runs again.
        _stateObservable = null
        _sizeFormatter = null
        _initialStatePublisher = null
        _downloader = null
        _postponer = null
        _installer = null
        _permissionChecker = null
        _settingsNavigator = null
        _finisher = null
    }
}
