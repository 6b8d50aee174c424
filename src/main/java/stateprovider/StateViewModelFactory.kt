/*
 * Supplies StateViewModel's constructor arguments from ServiceLocator when the lifecycle library
 * asks.
 */
package stateprovider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.services.ServiceLocator
import com.tormebex.nsdk.ota.forceupdate.state.viewmodel.StateViewModel

/**
 * Builds the force-update screen's StateViewModel from ServiceLocator's download state stream.
 */
@Suppress("UNCHECKED_CAST")
internal class StateViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is not checked: any requested class gets a StateViewModel, so this factory suits
     * only that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StateViewModel(ServiceLocator.stateObservable, ServiceLocator.initialStatePublisher) as T
}
