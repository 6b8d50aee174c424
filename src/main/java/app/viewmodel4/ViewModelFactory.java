/*
 * Holds a context and a possibly null DownloadState, and hands both to each view model it builds
 * for a ViewModelProvider.
 */
package app.viewmodel4;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import download.state.DownloadState;

import app.services.SdkViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Factory that creates an {@link SdkViewModel} for any requested ViewModel class.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    public final Context context;
    @Nullable public final DownloadState dependencies;

    public ViewModelFactory(@NotNull final Context context, @Nullable final DownloadState dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }

    /**
     * The cast is erased at runtime. A request for a type that SdkViewModel cannot be assigned to
     * fails with ClassCastException only where the caller uses the result.
     */
    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull final Class<T> modelClass) {
        //noinspection unchecked
        return (T) new SdkViewModel(context, dependencies);
    }
}
