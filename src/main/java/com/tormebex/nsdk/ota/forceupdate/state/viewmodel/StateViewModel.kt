/*
 * Bridges a download state source into LiveData. Init registers postValue as the emitter's
 * callback before asking the publisher for the initial state, so that first state reaches
 * observers too, even from background threads.
 */
package com.tormebex.nsdk.ota.forceupdate.state.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.state.DownloadState
import download.state.StateEmitter
import download.state.StatePublisher

internal class StateViewModel(
    stateEmitter: StateEmitter,
    statePublisher: StatePublisher,
) : ViewModel(){

    private val stateLiveData = MutableLiveData<DownloadState>()

    init {
        stateEmitter.observe(stateLiveData::postValue)
        statePublisher.publishInitialState()
    }

    val state: LiveData<DownloadState>
        get() = stateLiveData
}
