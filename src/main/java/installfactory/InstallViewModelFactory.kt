/*
 * Creates the Install view model from ServiceLocator's state stream and installer, whatever class
 * is asked for.
 */
package installfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.services.ServiceLocator
import install2.InstallViewModel

/**
 * Builds the Install screen's view model from ServiceLocator.
 */
@Suppress("UNCHECKED_CAST")
class InstallViewModelFactory : ViewModelProvider.Factory {
    /**
     * The unchecked cast cannot fail here, so asking for another class fails where the caller uses
     * it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InstallViewModel(ServiceLocator.stateObservable, ServiceLocator.installer) as T
}
