/*
 * Hosts the PIN setup layout, whose fragment reports its result through PinSetupListener. A
 * success switches the login preference to PinLogin, and onDone closes the screen. A cancel
 * switches the preference based on the stored value, then finishes. A failure shows a toast, logs,
 * and then runs the cancel path.
 */
package com.tormebex.pinlogin.view

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.model.LoginOption

import base.BaseActivity

import pinsetup.PinSetupListener
import preference.LoginPreferenceRepository
import pin.login.PinSetupCallbacks
import app.login4.LoginOptionHandler
import preferenceswitch.LoginPreferenceSwitcherInjector as LoginPreferenceSwitchers
import who.whsportsbookitaly.R

@Instrumented
class PinSetupActivity : BaseActivity(), PinSetupListener {

    private val loginPreferenceRepository: LoginPreferenceRepository<Int> =
        LoginPreferenceRepositoryInjector.loginPreferenceRepository()
    private val loginPreferenceSwitcher: LoginOptionHandler = LoginPreferenceSwitchers.loginPreferenceSwitcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_setup)
    }

    /**
     * Back is forwarded to the fragment in pinSetupFragment after the default handling, so that
     * fragment must implement PinSetupCallbacks.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        supportFragmentManager.findFragmentById(R.id.pinSetupFragment)?.apply {
            (this as PinSetupCallbacks).onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun onSuccess() {
        loginPreferenceSwitcher.changeLoginPreferenceTo(LoginOption.PinLogin)
    }

    override fun onDone() {
        finish()
    }

    /**
     * A stored 2 switches to SaveNothing, a 1 to SaveUsername, and any other value leaves the
     * preference as it is.
     */
    override fun onCancelled() {
        // Map the stored preference code back to a login option
        when (loginPreferenceRepository.retrieveOrDefault()) {
            2 -> {
                loginPreferenceSwitcher.changeLoginPreferenceTo(LoginOption.SaveNothing)
            }

            1 -> {
                loginPreferenceSwitcher.changeLoginPreferenceTo(LoginOption.SaveUsername())
            }

            else -> { }
        }
        finish()
    }

    override fun onFailure() {
        Toast.makeText(this, "There was an unexpected error. Please try again later", Toast.LENGTH_SHORT).show()
        Log.e("PinSetupActivity", "Oooops something failed")
        // Reusing onCancelled means a failure switches the preference the same way and also
        // finishes.
        onCancelled()
    }
}
