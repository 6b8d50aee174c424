/*
 * Supplies view models to the Android lifecycle library by building a SettingsViewModel from the
 * service locator, whatever class is requested.
 */
package viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.services.ServiceLocator;

import app.settings.SettingsViewModel;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory implements ViewModelProvider.Factory
{
    
    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass)
    {
        ServiceLocator locator = ServiceLocator.INSTANCE;
        // Each call builds a new view model from the state observable and settings navigator held
        // by the shared locator.
        return (T) new SettingsViewModel(locator.getStateObservable(), locator.getSettingsNavigator());
    }
}
