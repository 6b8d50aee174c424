package services

import timing.TimeWatcherImpl

/**
 * The app's one time watcher; the Application registers it for the activity callbacks.
 */
object TimeWatcherProvider {

    @JvmStatic
    val instance = TimeWatcherImpl()
}
