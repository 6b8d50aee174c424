/*
 * Ties the global ServiceLocator's lifetime to this ViewModel. It initialises the locator on
 * creation and clears it in onCleared.
 */
package app.services;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import download.state.DownloadState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdkViewModel extends ViewModel {
    public SdkViewModel(@NotNull Context context, @Nullable DownloadState downloadState) {
        // downloadState may be null and is passed on unchanged.
        ServiceLocator.INSTANCE.init(context, downloadState);
    }

    @Override
    public void onCleared() {
        ServiceLocator.INSTANCE.clear();
    }
}
