package whatsnew

import feature.FeatureDescription
import feature.FeatureMode

/** Contains the data and configuration of the whats-new section.
 * @param newFeatures list of the new features to display
 * @param displayMode how to display the feature entries. */
class WhatsNewConfig(
    val newFeatures: List<FeatureDescription>,
    val displayMode: FeatureMode) {
    /** builds a [WhatsNewConfig]. */
    class Builder private constructor() {
        /**
         * The constructor is private, so this factory is the only way to get a builder; an
         * unchanged builder builds an empty feature list in Hidden mode.
         */
        companion object {
            /** Returns a new Whats New config builder. */
            @JvmStatic fun whatsNewConfiguration(): Builder = Builder()
        }

        /** Features to be showcased in the what's new section. */
        var newFeatures: List<FeatureDescription> = listOf()

        /** Whats new section display mode. */
        var displayMode: FeatureMode = FeatureMode.Hidden

        /** Builds a [WhatsNewConfig]. */
        fun build(): WhatsNewConfig = WhatsNewConfig(newFeatures, displayMode)
    }
}
