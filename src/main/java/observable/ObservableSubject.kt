package observable

import java.util.concurrent.CopyOnWriteArrayList

/**
 * An [Observable] that keeps the last value and calls its observers at once, in the order they
 * were added. An observer added later does not get the earlier value.
 */
class ObservableSubject<T> : Observable<T> {

    @Volatile
    private var value: T? = null

    private val observers = CopyOnWriteArrayList<Observer<T>>()

    override fun get(): T? = value

    override fun emit(value: T) {
        this.value = value
        observers.forEach { it.onUpdated(value) }
    }

    override fun addObserver(observer: Observer<T>) {
        observers.addIfAbsent(observer)
    }

    override fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }
}
