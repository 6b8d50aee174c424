/*
 * LoginStatusObservableTest checks two delivery helpers. A login-status observable from the
 * injector hands values only to observers that are registered at the time, and get() keeps the
 * latest value. An EventObserver over LiveData is expected to pass one Event's content to only one
 * of two observers.
 */
package observable

import androidx.lifecycle.MutableLiveData
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.model.LoginStatus
import event.Event
import event.EventObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginStatusObservableTest {

    @Test
    fun observersGetTheStatusesEmittedWhileTheyAreAdded() {
        val observable = ObservableInjector.loginStatusObservable()
        // LOGGED_IN is emitted before the observer exists, and the expected list leaves it out, so
        // addObserver does not replay it.
        observable.emit(LoginStatus.LOGGED_IN)
        val seen = mutableListOf<LoginStatus?>()
        val observer = Observer<LoginStatus> { seen.add(it) }

        observable.addObserver(observer)
        // Both set and emit reach the observer here, so the expected list holds LOGGING_OUT and
        // then LOGGED_OUT, in call order.
        observable.set(LoginStatus.LOGGING_OUT)
        observable.emit(LoginStatus.LOGGED_OUT)
        observable.removeObserver(observer)
        // This value is emitted after removal, so it never reaches seen, yet get() still reports
        // it as the current value.
        observable.emit(LoginStatus.LOGGING_IN)

        assertEquals(listOf(LoginStatus.LOGGING_OUT, LoginStatus.LOGGED_OUT), seen)
        assertEquals(LoginStatus.LOGGING_IN, observable.get())
    }

    @Test
    fun anEventReachesItsObserverOnce() {
        val liveData = MutableLiveData<Event<String>>()
        val seen = mutableListOf<String>()
        liveData.observeForever(EventObserver { seen.add(it) })
        // Each observer wraps its own lambda, but the assertion expects a single entry, so the
        // Event's content is handed out once across both.
        liveData.observeForever(EventObserver { seen.add(it) })

        liveData.value = Event("dismiss")

        assertEquals(listOf("dismiss"), seen)
    }
}
