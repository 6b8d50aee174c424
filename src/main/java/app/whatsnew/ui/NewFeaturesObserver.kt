/*
 * Forwards each new feature list from LiveData to the WhatsNewFragment for display.
 */
package app.whatsnew.ui

import androidx.lifecycle.Observer
import feature.FeatureDescription

internal class NewFeaturesObserver(
        private val fragment: WhatsNewFragment
) : Observer<List<FeatureDescription>> {

    override fun onChanged(features: List<FeatureDescription>) {
        fragment.populateNewFeatures(features)
    }
}
