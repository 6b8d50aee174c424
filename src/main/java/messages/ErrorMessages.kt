/*
 * Each property reads the matching field of whichever StyleConfig is in current at the moment it
 * is read. Nothing is cached, so assigning a new config changes every text at once. Until
 * something assigns one, the texts come from StyleConfig.EMPTY.
 */
package messages

import config.StyleConfig

/**
 * The force-update screens' texts, read from the current [StyleConfig].
 */
object ErrorMessages {

    /**
     * Read on every property access, so it must be assigned before a force-update screen shows its
     * texts, or EMPTY's values are used.
     */
    var current: StyleConfig = StyleConfig.EMPTY

    val header: String
        get() = current.header

    val titleError: String
        get() = current.titleError

    val buttonRetry: String
        get() = current.buttonRetry

    val titleProgress: String
        get() = current.titleProgress

    val descriptionProgress: String
        get() = current.descriptionProgress

    val titleDownload: String
        get() = current.titleDownload

    val descriptionDownloadRequired: String
        get() = current.descriptionDownloadRequired

    val descriptionDownloadAvailable: String
        get() = current.descriptionDownloadAvailable

    val buttonDownloadNow: String
        get() = current.buttonDownloadNow

    val buttonLater: String
        get() = current.buttonLater

    val titleInstall: String
        get() = current.titleInstall

    val descriptionInstall: String
        get() = current.descriptionInstall

    val buttonInstallNow: String
        get() = current.buttonInstallNow

    val titleSettings: String
        get() = current.titleSettings

    val descriptionSettings: String
        get() = current.descriptionSettings

    val buttonSettings: String
        get() = current.buttonSettings

    /**
     * The download failure texts, one per kind of failure, with errorUnknown and errorGeneric for
     * cases that have no text of their own.
     */
    val errorHttpCode: String
        get() = current.errorHttpCode

    val errorFileAlreadyExists: String
        get() = current.errorFileAlreadyExists

    val errorCanNotResume: String
        get() = current.errorCanNotResume

    val errorDeviceNotFound: String
        get() = current.errorDeviceNotFound

    val errorInsufficientSpace: String
        get() = current.errorInsufficientSpace

    val errorTooManyRedirects: String
        get() = current.errorTooManyRedirects

    val errorHttpDataError: String
        get() = current.errorHttpDataError

    val errorUnhandledHttpCode: String
        get() = current.errorUnhandledHttpCode

    val errorFileError: String
        get() = current.errorFileError

    val errorUnknown: String
        get() = current.errorUnknown

    val errorGeneric: String
        get() = current.errorGeneric
}
