/*
 * Adapts a Kotlin callback to a LiveData Observer, passing every new ViewState to it whatever the
 * type value.
 */
package login.state

import androidx.lifecycle.Observer

class StateObserver(
    @JvmField val callback: (state: ViewState) -> Unit,
    @JvmField val type: Int) : Observer<ViewState> {

    override fun onChanged(o: ViewState) {
        when (type) {
            0 -> this.callback(o)
            else ->
                this.callback(o)
        }
    }

}
