/*
 * Turns download state changes into settings-screen text and turns UI events into navigation. Only
 * a Downloaded state changes the view state, and only a settings click triggers navigation.
 */
package app.settings;

import com.tormebex.nsdk.ota.forceupdate.mvvm.viewmodel.BaseViewModel;
import com.tormebex.nsdk.ota.forceupdate.screen.settings.viewmodel.data.UIEvent;

import download.state.DownloadState;
import download.state.StateEmitter;

import settings.SettingsNavigator;

import logging.Logger2;

import settings2.ViewState;

import messages.ErrorMessages;

import org.jetbrains.annotations.NotNull;

public final class SettingsViewModel extends BaseViewModel<ViewState> {

    public final SettingsNavigator navigator;

    public SettingsViewModel(@NotNull StateEmitter stateEmitter, @NotNull SettingsNavigator navigator) {
        super(stateEmitter, new ViewState());
        this.navigator = navigator;

        // Observation starts after navigator is assigned, so callbacks that arrive during
        // observeState run on a fully built object.
        observeState();
    }

    @Override
    public void onStateChanged(@NotNull DownloadState newState) {
        Logger2.INSTANCE.d("VIEW_MODEL", "New settings state: " + newState.getClass().getSimpleName());
        if (newState instanceof DownloadState.Downloaded) {
            // copy fills the header, title, description and button text from ErrorMessages, and
            // other states keep the current view state.
            setState(state.copy(ErrorMessages.INSTANCE.getHeader(),
                    ErrorMessages.INSTANCE.getTitleSettings(),
                    ErrorMessages.INSTANCE.getDescriptionSettings(),
                    ErrorMessages.INSTANCE.getButtonSettings()));
        }
    }

    public void onUIEvent(@NotNull UIEvent event) {
        Logger2.INSTANCE.d("VIEW_MODEL", "New settings UIEvent: " + event.name());

        // Every event other than SETTINGS_CLICKED is only logged.
        switch (event) {
            case SETTINGS_CLICKED:
                navigator.showSettings();
                break;
            default:
                break;
        }
    }
}
