package feature

/**
 * One entry of the what's-new list: the text that describes the new feature.
 */
data class FeatureDescription(val description: String)
