/*
 * Shows the login form in its container and, once the form reports a completed login, dispatches
 * the next action carried by the launching intent, if there is one, then finishes through
 * FinishOnLoginCompleteListener. The intent comes from IntentBuilder, which writes the next action
 * and the invalid-credentials flag as extras; onCreate and onLoginComplete read them back.
 */
package com.tormebex.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.tormebex.util.model.ExposedAction
import services.ActionDispatcherProvider
import who.whsportsbookitaly.R

/**
 * The native login screen: it hosts the login form and, once logged in, dispatches the action the
 * login was asked for and closes.
 */
class LoginActivity : BaseActivity(), OnLoginCompleteListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and replacing it would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, LoginFragment.newInstance(intent.getBooleanExtra(EXTRA_INVALID_CREDENTIALS, false)))
                .commit()
        }
    }

    override fun onLoginComplete() {
        (intent.getSerializableExtra(EXTRA_NEXT_ACTION) as ExposedAction?)?.let {
            // With no next-action extra the cast yields null, so nothing is dispatched, but the
            // screen still finishes below.
            ActionDispatcherProvider.instance.dispatch(it, this)
        }
        FinishOnLoginCompleteListener(this).onLoginComplete()
    }

    class IntentBuilder(private val context: Context) {
        private var nextAction: ExposedAction? = null
        private var invalidCredentials = false

        fun withNextAction(nextAction: ExposedAction?) = apply { this.nextAction = nextAction }

        fun withInvalidCredentials(invalidCredentials: Boolean) = apply { this.invalidCredentials = invalidCredentials }

        fun build(): Intent = Intent(context, LoginActivity::class.java).apply {
            // Setting the package limits the intent to this app's own components.
            `package` = context.packageName
            // The dispatchers may start it from a context that is not an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(EXTRA_NEXT_ACTION, nextAction)
            putExtra(EXTRA_INVALID_CREDENTIALS, invalidCredentials)
        }
    }

    companion object {
        private const val EXTRA_NEXT_ACTION = "extra_next_action"
        private const val EXTRA_INVALID_CREDENTIALS = "extra_invalid_credentials"

        @JvmStatic
        fun loginIntent(context: Context) = IntentBuilder(context)
    }
}
