/*
 * Creates a WhatsNewViewModel for any requested class, taking the new features and a display
 * strategy from the static WhatsNewHolder configuration.
 */
package app.whatsnew;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tormebex.whatsnew.domain.injector.DisplayStrategyProviderInjector;

import org.jetbrains.annotations.NotNull;

import whatsnew.WhatsNewHolder;

public final class WhatsNewViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // The strategy is looked up by the configured display mode, so
        // WhatsNewHolder.configuration must be set before the first create call.
        return (T) new WhatsNewViewModel(
                WhatsNewHolder.configuration.getNewFeatures(),
                DisplayStrategyProviderInjector.INSTANCE.getDisplayStrategyProvider().get(WhatsNewHolder.configuration.getDisplayMode())
        );
    }
}
