/*
 * Holds the twenty-seven strings that the force-update screens show, either all blank through
 * EMPTY or all read from the app's string resources through default. Both factories call the same
 * constructor with positional arguments in one fixed order. Adding a text therefore means three
 * changes: a new property in the class, one more empty string in EMPTY, and one more getString
 * call in default at the matching position.
 */
package config

import android.content.Context
import who.whsportsbookitaly.R

/**
 * The texts of the force-update screens. [EMPTY] stands for "not configured yet".
 */
data class StyleConfig(
    val header: String,
    val titleError: String,
    val buttonRetry: String,
    val titleProgress: String,
    val descriptionProgress: String,
    val titleDownload: String,
    val descriptionDownloadRequired: String,
    val descriptionDownloadAvailable: String,
    val buttonDownloadNow: String,
    val buttonLater: String,
    val titleInstall: String,
    val descriptionInstall: String,
    val buttonInstallNow: String,
    val titleSettings: String,
    val descriptionSettings: String,
    val buttonSettings: String,
    val errorHttpCode: String,
    val errorFileAlreadyExists: String,
    val errorCanNotResume: String,
    val errorDeviceNotFound: String,
    val errorInsufficientSpace: String,
    val errorTooManyRedirects: String,
    val errorHttpDataError: String,
    val errorUnhandledHttpCode: String,
    val errorFileError: String,
    val errorUnknown: String,
    val errorGeneric: String
) {

    /**
     * Both ready-made configurations are reachable without an instance, as StyleConfig.EMPTY and
     * StyleConfig.default(context).
     */
    companion object {

        /**
         * Because StyleConfig is a data class, a config equals EMPTY only when all 27 texts are
         * empty strings, so comparing with EMPTY tells whether real texts have been set.
         */
        val EMPTY = StyleConfig("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

        /** The texts of the app's resources. */
        fun default(context: Context): StyleConfig = with(context) {
            // Every argument is a String and each is matched to its property only by position, so
            // two swapped getString lines still compile and put the wrong text on screen. The
            // strings are read once, in the context's current locale, so a config built earlier
            // keeps its old texts after a locale change.
            StyleConfig(
                getString(R.string.force_update_header),
                getString(R.string.force_update_title_error),
                getString(R.string.force_update_button_retry),
                getString(R.string.force_update_title_progress),
                getString(R.string.force_update_description_progress),
                getString(R.string.force_update_title_download),
                getString(R.string.force_update_description_download_required),
                getString(R.string.force_update_description_download_available),
                getString(R.string.force_update_button_download_now),
                getString(R.string.force_update_button_later),
                getString(R.string.force_update_title_install),
                getString(R.string.force_update_description_install),
                getString(R.string.force_update_button_install_now),
                getString(R.string.force_update_title_settings),
                getString(R.string.force_update_description_settings),
                getString(R.string.force_update_button_settings),
                getString(R.string.force_update_error_http_code),
                getString(R.string.force_update_error_file_already_exists),
                getString(R.string.force_update_error_can_not_resume),
                getString(R.string.force_update_error_device_not_found),
                getString(R.string.force_update_error_insufficient_space),
                getString(R.string.force_update_error_too_many_redirects),
                getString(R.string.force_update_error_http_data_error),
                getString(R.string.force_update_error_unhandled_http_code),
                getString(R.string.force_update_error_file_error),
                getString(R.string.force_update_error_unknown),
                getString(R.string.force_update_error_generic)
            )
        }
    }
}
