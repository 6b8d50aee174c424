/*
 * Holds the new features to present and signals the screen through two LiveData streams: one
 * carries the features to show and one carries a dismiss event. populateNewFeatures decides which
 * of the two to emit. close records the display through the DisplayStrategy before dismissing.
 */
package app.whatsnew;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import feature.FeatureDescription;

import newfeatures.DisplayStrategy;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import status.Status2;

public final class WhatsNewViewModel extends ViewModel {

    @NotNull
    public final List<FeatureDescription> newFeatures;
    @NotNull
    public final DisplayStrategy displayStrategy;
    @NotNull
    public final MutableLiveData<Status2.Idle> dismissEvent;
    @NotNull
    public final MutableLiveData<List<FeatureDescription>> features;

    public WhatsNewViewModel(@NotNull List<FeatureDescription> newFeatures, @NotNull DisplayStrategy displayStrategy) {
        super();
        this.newFeatures = newFeatures;
        this.displayStrategy = displayStrategy;
        this.dismissEvent = new MutableLiveData<Status2.Idle>();
        this.features = new MutableLiveData<List<FeatureDescription>>();
    }

    @NotNull
    public final MutableLiveData<Status2.Idle> getDismissEvent() {
        return dismissEvent;
    }

    @NotNull
    public final MutableLiveData<List<FeatureDescription>> getFeatures() {
        return features;
    }

    public void populateNewFeatures() {
        // An empty list dismisses at once without emitting features; setValue on LiveData must run
        // on the main thread.
        if (newFeatures.isEmpty()) {
            dismissEvent.setValue(Status2.Idle.INSTANCE);
        } else {
            features.setValue(newFeatures);
        }
    }

    public void close() {
        // Only this path calls onDisplayed; the empty-list dismissal in populateNewFeatures does
        // not.
        displayStrategy.onDisplayed();
        dismissEvent.setValue(Status2.Idle.INSTANCE);
    }

}
