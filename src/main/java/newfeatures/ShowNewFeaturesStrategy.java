/*
 * Shows new features once per version upgrade. They are due while the feature list is non-empty
 * and the current version code is above the stored one. Calling onDisplayed stores the current
 * code, which turns the check off until the version rises again.
 */
package newfeatures;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.versioning.AppVersionStore2;

import feature.FeatureDescription;

import version.VersionCodeProvider;

public final class ShowNewFeaturesStrategy implements DisplayStrategy {
    
    @NotNull
    public final List<FeatureDescription> features;
    @NotNull
    public final AppVersionStore2 preferences;
    @NotNull
    public final VersionCodeProvider versionProvider;
    
    public ShowNewFeaturesStrategy(@NotNull List<FeatureDescription> features, @NotNull AppVersionStore2 preferences, @NotNull VersionCodeProvider versionProvider) {
        this.features = features;
        this.preferences = preferences;
        this.versionProvider = versionProvider;
    }
    
    @Override
    public void onDisplayed() {
        preferences.storeAppVersion(versionProvider.getVersionCode());
    }
    
    @Override
    public boolean shouldBeDisplayed() {
        // Example: stored 41, current 42 and a non-empty list gives true. After onDisplayed stores
        // 42, it gives false until the code exceeds 42. An empty list always gives false.
        return !features.isEmpty() && versionProvider.getVersionCode() > preferences.getStoredAppVersion();
    }
}
