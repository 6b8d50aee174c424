package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * AppComponent lives as long as this ViewModel: initialised here, cleared in onCleared.
 */
class AppViewModel : ViewModel() {

    init {
        AppComponent.init()
    }

    override fun onCleared() {
        AppComponent.clear()
    }
}
