package com.tormebex.nsdk.ota.forceupdate.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.State
import download.state.StateEmitter

internal abstract class BaseViewModel<T : Any>
    (
    protected val stateSource: StateEmitter,
    protected var state: T
) : ViewModel() {

    /**
     * Holds no value until the first setState; the constructor's initial state is not published.
     */
    private val stateData: MutableLiveData<T> = MutableLiveData()
    open fun getViewState(): LiveData<T> {
        return stateData
    }

    init {
        stateSource.observe(::onStateChanged)
    }

    abstract fun onStateChanged(newState: State)

    /**
     * LiveData value assignment must happen on the main thread.
     */
    protected fun setState(newState: T): T {
        state = newState
        stateData.value = newState
        return newState
    }

    override fun onCleared() {
        super.onCleared()
        // The same function reference is passed here as in observe.
        stateSource.removeObserver(::onStateChanged)
    }
}
