/*
 * An Observable of web interactor events, where notifyObservers only emits the event.
 */
package observable

interface InteractorObservable : Observable<InteractorEvent> {
    fun notifyObservers(event: InteractorEvent) = emit(event)
}
