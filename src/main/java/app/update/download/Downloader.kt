package app.update.download

/**
 * Gets the new app version: downloads the APK or opens the store that has it.
 */
interface Downloader {
    fun download()
}
