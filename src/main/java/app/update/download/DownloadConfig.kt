package app.update.download

/**
 * How often a running download is asked for its progress.
 */
object DownloadConfig {
    val updateIntervalMillis = 250L
}
