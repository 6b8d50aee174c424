/*
 * Maps a feature mode to the strategy that decides whether new features are shown. Disabled gets a
 * strategy that never shows. Hidden gets a version-based strategy built from the feature list
 * currently held by WhatsNewHolder and the two injected dependencies. Custom supplies its own
 * strategy. Each call for Disabled or Hidden builds a fresh strategy.
 */
package newfeatures;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import app.versioning.AppVersionStore2;

import feature.FeatureMode;

import version.VersionCodeProvider;

import whatsnew.WhatsNewHolder;

public final class DisplayStrategyFactory {
    
    /**
     * Handed to ShowNewFeaturesStrategy, which compares against and updates the stored app
     * version.
     */
    @NotNull
    public final AppVersionStore2 preferences;
    @NotNull
    public final VersionCodeProvider versionProvider;
    
    public DisplayStrategyFactory(@NotNull AppVersionStore2 preferences, @NotNull VersionCodeProvider versionProvider) {
        this.preferences = preferences;
        this.versionProvider = versionProvider;
    }
    
    @NotNull
    public final DisplayStrategy get(@NotNull FeatureMode mode) {
        DisplayStrategy strategy;
        if (mode instanceof FeatureMode.Disabled) {
            strategy = new NoFeaturesStrategy();
        } else if (mode instanceof FeatureMode.Hidden) {
            // The feature list is read from WhatsNewHolder.configuration on each call, so later
            // changes to it reach new strategies only.
            strategy = new ShowNewFeaturesStrategy(WhatsNewHolder.configuration.getNewFeatures(), preferences, versionProvider);
        } else if (mode instanceof FeatureMode.Custom) {
            strategy = ((FeatureMode.Custom) mode).getStrategy();
        } else {
            // Reached by a FeatureMode subtype not handled above. A null mode also fails every
            // instanceof test and lands here.
            throw new NoWhenBranchMatchedException();
        }
        return strategy;
    }
}
