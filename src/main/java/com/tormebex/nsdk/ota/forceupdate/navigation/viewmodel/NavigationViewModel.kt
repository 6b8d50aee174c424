/*
 * Turns download states from a StateEmitter into NavigationState values for the fragment to
 * observe. It subscribes in init and unsubscribes in onCleared, so the subscription lasts exactly
 * as long as the view model. A Downloaded state becomes INSTALL or SETTINGS depending on
 * permissionChecker, and onStart repeats that choice. Back presses are passed to the
 * FinishListener.
 */
package com.tormebex.nsdk.ota.forceupdate.navigation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormebex.nsdk.ota.forceupdate.navigation.viewmodel.data.NavigationState
import download.state.DownloadState
import download.state.StateEmitter
import finish.FinishListener
import install.PermissionChecker
import logging.Logger2

/**
 * Navigation View model which switches navigation state according to the download state.
 *
 * @property stateStore implementation of [StateEmitter]
 * @property navigator implementation of [FinishListener]
 */
internal class NavigationViewModel(private val stateStore: StateEmitter,
                                   private val permissionChecker: PermissionChecker,
                                   private val navigator: FinishListener) : ViewModel() {

    /**
     * The state which holds information about the current screen.
     */
    val navigationState: LiveData<NavigationState> = MutableLiveData<NavigationState>()

    /**
     * postValue lets the emitter call this from any thread. Values reach observers on the main
     * thread, and if several are posted before delivery, only the last arrives. A state matching
     * none of the branches posts nothing.
     */
    @Suppress("LiftReturnOrAssignment")
    private val stateObserver: (DownloadState) -> Unit = { newState ->
        Logger2.d("VIEW_MODEL", "New navigation State: ${newState.javaClass.simpleName}")
        if (newState is DownloadState.Pending || newState == DownloadState.Idle) {
            (navigationState as MutableLiveData).postValue(NavigationState.DOWNLOAD)
        } else if (newState is DownloadState.Downloading) {
            (navigationState as MutableLiveData).postValue(NavigationState.PROGRESS)
        } else if (newState is DownloadState.Downloaded) {
            (navigationState as MutableLiveData).postValue(if (permissionChecker.hasPermission) NavigationState.INSTALL else NavigationState.SETTINGS)
        } else if (newState is DownloadState.Error) {
            (navigationState as MutableLiveData).postValue(NavigationState.ERROR)
        } else if (newState is DownloadState.Unknown) {
            (navigationState as MutableLiveData).postValue(NavigationState.FINISH)
        }
    }

    init {
        // The observer is stored in a property so that the same lambda instance can later be
        // handed to removeObserver.
        stateStore.observe(stateObserver)
    }

    /**
     * On Back Press notification.
     */
    fun onBackPressed() {
        navigator.finish()
    }

    /**
     * On Clear callback
     */
    override fun onCleared() {
        super.onCleared()
        stateStore.removeObserver(stateObserver)
    }

    /**
     * On Start fragment notification which triggers internal data update.
     */
    fun onStart() {
        // Only a Downloaded state is re-evaluated here; every other current state leaves the
        // navigation state unchanged.
        if (stateStore.getCurrentState() is DownloadState.Downloaded) {
            (navigationState as MutableLiveData).postValue(if (permissionChecker.hasPermission) NavigationState.INSTALL else NavigationState.SETTINGS)
        }
    }
}
