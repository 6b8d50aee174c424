/*
 * Lets callers decide how a login fragment is displayed.
 */
package com.tormebex.login

import androidx.fragment.app.Fragment

interface LoginViewer {
    fun showLogin(fragment: Fragment)
}
