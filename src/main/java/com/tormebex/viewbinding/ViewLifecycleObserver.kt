package com.tormebex.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Drops the delegate's binding when the fragment's view is destroyed.
 */
class ViewLifecycleObserver(private val delegate: FragmentViewBindingDelegate<*>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}
