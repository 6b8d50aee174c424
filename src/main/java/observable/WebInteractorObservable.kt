/*
 * Every Observable member is delegated to a new ObservableSubject.
 */
package observable

class WebInteractorObservable : InteractorObservable, Observable<InteractorEvent> by ObservableSubject()
