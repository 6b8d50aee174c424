/*
 * Finishes the given activity as soon as login is reported complete.
 */
package com.tormebex.login.view

import android.app.Activity

class FinishOnLoginCompleteListener(private val activity: Activity) : OnLoginCompleteListener {
    override fun onLoginComplete() {
        activity.finish()
    }
}
