/*
 * Callback contract for being told that login has completed.
 */
package com.tormebex.login.view

public interface OnLoginCompleteListener {
    public fun onLoginComplete()
}
