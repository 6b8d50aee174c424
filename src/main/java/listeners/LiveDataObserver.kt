/*
 * Acts as one LiveData Observer for three targets, chosen by a kind code fixed in the constructor.
 * It renders the network-error screen from its view state, passes PIN screen state to the verifier
 * presenter, and attaches a ViewLifecycleObserver for the binding delegate to each emitted
 * lifecycle owner.
 */
package listeners

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.pin.state.PinScreenState
import com.tormebex.networkerror.screen.view.NetworkErrorFragment
import com.tormebex.pin.presentation.fragments.PinVerifierFragment
import com.tormebex.viewbinding.FragmentViewBindingDelegate
import com.tormebex.viewbinding.ViewLifecycleObserver
import translations.TranslationsProvider
import viewstate.ViewState

class LiveDataObserver private constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {

    constructor(target: NetworkErrorFragment) : this(0, target)
    constructor(target: PinVerifierFragment) : this(1, target)
    constructor(target: FragmentViewBindingDelegate<*>) : this(2, target)

    /**
     * The value is typed Any? so one class can serve several LiveData types; each branch casts it
     * to the type its target expects.
     */
    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val target = this.target as NetworkErrorFragment
                if (value is ViewState.VisibleState) {
                    val errorState = value as ViewState.VisibleState
                    val errorAgain = errorState.isErrorAgain
                    val translations = TranslationsProvider.getTranslations()
                    target.binding.title.text = translations.title
                    // isErrorAgain picks the repeat text: a repeated failure shows
                    // errorGenericAgain, a first one errorGeneric.
                    target.binding.errorText.text = if (errorAgain) {
                        translations.errorGenericAgain
                    } else {
                        translations.errorGeneric
                    }
                    target.binding.networkErrorRetry.text = translations.buttonRetry
                    // INVISIBLE keeps the retry button's layout space while hidden, whereas the
                    // progress bar uses GONE and frees its space.
                    target.binding.networkErrorRetry.visibility =
                        if (errorState.isRetryButtonVisible) View.VISIBLE else View.INVISIBLE
                    target.binding.progressBar.visibility =
                        if (errorState.isProgressVisible) View.VISIBLE else View.GONE
                } else if (value is ViewState.IdleState) {
                    // Idle clears the stored retry callback and error state; values of any other
                    // type leave the screen untouched.
                    target.retryListener = null
                    target.errorState = null
                }
            }
            1 -> {
                val target = this.target as PinVerifierFragment
                val value = value as PinScreenState?
                if (value != null) {
                    target.presenter.updatePinState(value.pinState)
                }
            }
            2 -> {
                val target = this.target as FragmentViewBindingDelegate<*>
                val owner = value as LifecycleOwner?
                if (owner != null) {
                    val lifecycle: Lifecycle = owner.lifecycle
                    val observer: LifecycleObserver = ViewLifecycleObserver(target)
                    lifecycle.addObserver(observer)
                }
            }
        }
    }
}
