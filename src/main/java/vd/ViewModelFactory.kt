/*
 * Supplies DownloadViewModel's state stream, downloader and postponer from ServiceLocator when the
 * lifecycle library asks for a view model.
 */
package vd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.forceupdate3.DownloadViewModel
import app.services.ServiceLocator

/**
 * Builds the Download screen's view model from ServiceLocator.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * Any requested class gets a DownloadViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DownloadViewModel(ServiceLocator.stateObservable, ServiceLocator.downloader, ServiceLocator.postponer) as T
}
