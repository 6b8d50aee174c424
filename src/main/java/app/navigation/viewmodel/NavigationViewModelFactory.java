/*
 * ViewModel factory that builds a NavigationViewModel wired with the state observable, permission
 * checker and finisher taken from the ServiceLocator singleton.
 */
package app.navigation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.services.ServiceLocator;

import com.tormebex.nsdk.ota.forceupdate.navigation.viewmodel.NavigationViewModel;

import org.jetbrains.annotations.NotNull;

public final class NavigationViewModelFactory implements ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast to T is unchecked, so callers must request
     * NavigationViewModel.
     */
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new NavigationViewModel(
                ServiceLocator.INSTANCE.getStateObservable(),
                ServiceLocator.INSTANCE.getPermissionChecker(),
                ServiceLocator.INSTANCE.getFinisher());
    }

}
