package observable

/**
 * Holds the latest value and tells its observers each value emitted after they were added.
 */
interface Observable<T> {

    fun get(): T?

    fun emit(value: T)

    fun addObserver(observer: Observer<T>)

    fun removeObserver(observer: Observer<T>)

    fun set(value: T) = emit(value)

    fun onNext(value: T) = emit(value)

    fun subscribe(observer: Observer<T>) = addObserver(observer)

    fun unsubscribe(observer: Observer<T>) = removeObserver(observer)
}
