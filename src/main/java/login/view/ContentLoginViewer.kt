/*
 * Connects a login module to a ContentActivity. Observer registration, removal and publishing are
 * handed to the activity's subscriber methods. Login fragments are placed into the container given
 * by containerId.
 */
package login.view

import androidx.fragment.app.Fragment
import com.tormebex.login.LoginViewer
import com.tormebex.login.observable.LoginSubject
import java.lang.ref.WeakReference
import who.whbase.view.ContentActivity

class ContentLoginViewer(
    contentActivity: ContentActivity,
    private val containerId: Int
) : LoginViewer, LoginSubject {

    /**
     * Held weakly so this viewer does not keep the activity alive; once the activity is collected,
     * every method does nothing.
     */
    private val activityRef = WeakReference(contentActivity)

    override fun observe(observer: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        activityRef.get()?.addSubscriber(observer)
    }

    override fun onNext(topic: String, payload: String) {
        activityRef.get()?.publish(topic, payload)
    }

    override fun removeObserver(observer: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        activityRef.get()?.removeSubscriber(observer)
    }

    override fun showLogin(fragment: Fragment) {
        activityRef.get()?.let {
            // The fragment is added into containerId on the back stack, and shown at once.
            it.supportFragmentManager.beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit()
            // Runs the commit synchronously, so the fragment is attached before showLogin returns.
            it.supportFragmentManager.executePendingTransactions()
        }
    }
}
