/*
 * Contract for creating a fragment from a class name, possibly null.
 */
package com.tormebex.login.fragment

import androidx.fragment.app.Fragment

interface FragmentBuilder {
    fun build(className: String): Fragment?
}
