package com.tormebex.networkerror.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import login.state.StateObservable
import login.state.ViewState

abstract class BaseViewModel<T>(
    private val stateObservable: StateObservable,
    var state: T
) : ViewModel() {

    private val mutableViewState: MutableLiveData<T> = MutableLiveData()

    open val viewState: LiveData<T>
        get() = mutableViewState

    /**
     * Returns the given state. The field is kept in step with what is published, so a handler can
     * copy from the last shown state. Setting the LiveData value must happen on the main thread.
     */
    fun setState(state: T) = state.apply {
        this@BaseViewModel.state = state
        mutableViewState.value = state
    }

    abstract fun onStateChanged(viewState: ViewState)

    override fun onCleared() {
        super.onCleared()
        // Removal only matches an observer registered as this::onStateChanged, because bound
        // references compare by receiver and function.
        stateObservable.removeObserver(this::onStateChanged)
    }
}
