/*
 * Supplies view models to ViewModelProvider, built from ServiceLocator services and the download
 * error mapper.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.errors2.DownloadErrorMapper;
import app.forceupdate.error.ErrorViewModel;
import app.services.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is never consulted: every request yields a new ErrorViewModel, and the
        // unchecked cast below returns it as whatever T was asked for.
        ErrorViewModel errorViewModel = new ErrorViewModel(
                ServiceLocator.INSTANCE.getStateObservable(),
                ServiceLocator.INSTANCE.getDownloader(),
                DownloadErrorMapper.INSTANCE
        );
        return (T) errorViewModel;
    }
}
