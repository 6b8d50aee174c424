/*
 * Observes LiveData of Event values and calls the handler only when both the event and its
 * getContent() result are non-null.
 */
package event

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<out T>> {

    override fun onChanged(event: Event<out T>?) {
        event?.getContent()?.let { onEventUnhandledContent(it) }
    }
}
