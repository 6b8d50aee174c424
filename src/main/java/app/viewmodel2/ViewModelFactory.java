/*
 * Supplies view models to a ViewModelProvider, taking their dependencies from the ServiceLocator.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.services.ServiceLocator;

import forceupdate.ForceUpdateViewModel;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is not consulted; each call builds a new ForceUpdateViewModel from the
        // locator's state observable and size formatter.
        return (T) new ForceUpdateViewModel(
                ServiceLocator.INSTANCE.getStateObservable(),
                ServiceLocator.INSTANCE.getSizeFormatter());
    }

}
