package feature

import newfeatures.DisplayStrategy

/**
 * How the what's-new section is shown: never (Disabled), once per raised version code (Hidden), or
 * as the given strategy decides (Custom).
 */
sealed class FeatureMode {
    object Disabled : FeatureMode()
    object Hidden : FeatureMode()
    data class Custom(val strategy: DisplayStrategy) : FeatureMode()
}
