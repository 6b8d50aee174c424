/*
 * Contract for registering named fragment builders and producing one combined FragmentFactory.
 */
package com.tormebex.login.fragment

import androidx.fragment.app.FragmentFactory

interface CompositeFragmentFactory {
    fun add(name: String, builder: FragmentBuilder): CompositeFragmentFactory
    fun fragmentFactory(): FragmentFactory
}
