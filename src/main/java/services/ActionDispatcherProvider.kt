package services

import dispatcher.MultiActionDispatcher
import dispatcher.MultiActionDispatcherImpl

/**
 * The app's one action dispatcher; the modules add their dispatchers to it at start.
 */
object ActionDispatcherProvider {

    @JvmStatic
    val instance: MultiActionDispatcher = MultiActionDispatcherImpl()
}
