package services

/**
 * Log tag named after [VibratorWrapperInjector].
 */
open class VibratorLogTag {
    companion object {
        /**
         * Follows the class name, so renaming VibratorWrapperInjector changes the tag.
         */
        val TAG: String = VibratorWrapperInjector::class.java.simpleName
    }
}
