/*
 * Base for view models that turn DownloadState events from a StateEmitter into a view state of
 * type T, exposed as LiveData. Subclasses call observeState, map each event in onStateChanged and
 * publish through setState, and onCleared unregisters that handler.
 */
package com.tormebex.nsdk.ota.forceupdate.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import download.state.DownloadState
import download.state.StateEmitter

abstract class BaseViewModel<T : Any>
    (
    @JvmField protected val stateSource: StateEmitter,
    @JvmField protected var state: T
) : ViewModel() {

    private val stateData: MutableLiveData<T> = MutableLiveData()
    open val viewState: LiveData<T>
        get() = stateData

    /**
     * Subclasses start observing once their own fields are set; the current state arrives at once.
     */
    protected fun observeState() {
        stateSource.observe(::onStateChanged)
    }

    abstract fun onStateChanged(newState: DownloadState)

    /**
     * Keeps the state field and the LiveData in step, and LiveData.setValue must run on the main
     * thread.
     */
    protected fun setState(newState: T): T {
        state = newState
        stateData.value = newState
        return newState
    }

    override fun onCleared() {
        super.onCleared()
        stateSource.removeObserver(::onStateChanged)
    }
}
