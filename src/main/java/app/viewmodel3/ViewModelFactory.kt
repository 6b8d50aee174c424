/*
 * Returns a new NetworkErrorViewModel built from AppComponent's state observable and network error
 * handler, whatever modelClass is requested.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AppComponent
import networkerror.screen.viewmodel.NetworkErrorViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val appComponent = AppComponent
        return NetworkErrorViewModel(appComponent.stateObservable, appComponent.networkErrorHandler) as T
    }
}
