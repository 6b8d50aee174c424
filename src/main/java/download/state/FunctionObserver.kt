/*
 * Adapts a plain lambda into a lifecycle Observer that forwards every value.
 */
package download.state

import androidx.lifecycle.Observer

class FunctionObserver<T>(val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        block(t)
    }
}
