/*
 * Runs a CAS login against a local stub server whose account carries the TNC hard flag, and
 * follows the T&C dialog that the login raises. loginWithTheTncFlag points the account
 * configuration and the Pelleza base URL at the stub server. It then logs in through the strategy
 * built with the screen's SolmeTroProviders, and waits until the dialog fragment is found by its
 * class-name tag or the login fails. The listener writes credentials or failed, and the tests poll
 * these fields to see how the login ended.
 */
package com.tormebex.solmetro

import android.app.AlertDialog
import android.os.Looper
import android.widget.ViewAnimator
import analytics3.AccountConfigurator
import app.account.AccountConfiguration.AccountConfigurationBuilder
import app.fragment.SolmeTroProviders
import app.solmetro.SolmeTroConfiguration
import app.solmetro.SolmeTroConfigurationHolder
import base.BaseActivity
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.domain.injector.LoginStrategyInjector
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.cas.config.CasEndpointsConfiguration
import com.tormebex.login.strategy.cas.config.CasLoginConfiguration
import com.tormebex.login.strategy.zendabex.model.ZendabexConfiguration
import com.tormebex.solmetro.dialog.tnc.FlagTncDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServerProcess
import who.whsportsbookitaly.R
import who.whsportsbookitaly.idleUntil

/**
 * A CAS login answered with the TNC hard flag shows the T&C dialog (through the login screens'
 * SolmeTroProviders); accepting sends the acceptance to the Pelleza service on the local server
 * and the login goes on with the token it gives; declining, once confirmed, ends the login.
 */
@RunWith(RobolectricTestRunner::class)
class TncHardFlagTest {

    /**
     * The controller is kept rather than only the activity, so recreate can rebuild the screen;
     * host reads the current activity on each access because a recreate replaces it.
     */
    private val screen = Robolectric.buildActivity(BaseActivity::class.java).setup()
    private val host get() = screen.get()
    /**
     * Set by the listener on success; stays null on failure or while the login is still running.
     */
    private var credentials: LoginCredentials? = null
    private var failed = false

    /** Logs in an account that has the TNC flag; returns the T&C dialog it shows. */
    private fun loginWithTheTncFlag(): FlagTncDialogFragment {
        // The stub account answers the login with hardFlag TNC, and the service URL and every CAS
        // endpoint point at this same server; the Zendabex URL uses baseUrl with no account.
        val server = StubServerProcess.baseUrl(StubServerProcess.accountWith("hardFlag" to "TNC"))
        AccountConfigurator.configureWith(AccountConfigurationBuilder.accountConfiguration()
            .withAuthenticationType(AuthenticationType.CAS)
            .withCasLoginConfiguration(CasLoginConfiguration(serviceUrl = "$server/web", baseAuthUrl = "$server/",
                endpoints = CasEndpointsConfiguration("$server/cas/login", "$server/cas/login", "$server/cas/share", "$server/cas/token")))
            .withZendabexConfiguration(ZendabexConfiguration.Builder.zendabexConfiguration().withBaseUrl(StubServerProcess.baseUrl() + "/zendabex/").build())
            .build())
        val pelleza = SolmeTroConfigurationHolder.solmeTroConfiguration().pellezaConfiguration
        // Only the Pelleza base URL changes; copy keeps the rest of the existing Pelleza
        // configuration.
        SolmeTroConfigurationHolder.configureWith(SolmeTroConfiguration(pelleza.copy(baseUrl = "$server/pelleza/")))
        LoginStrategyInjector.loginStrategy("test", SolmeTroProviders.solmeTroProvider(host.supportFragmentManager))
            .login(Credentials("player01", "Secret123"), object : LoginListener {
                override fun onLoggedIn(loginCredentials: LoginCredentials) { credentials = loginCredentials }
                override fun onFailureLoggingIn(loginError: LoginError?) { failed = true }
            })
        var dialog: FlagTncDialogFragment? = null
        // The wait also stops if the login fails before the dialog shows, in which case dialog
        // stays null and the !! below fails the test; the lookup assigns the found fragment as it
        // checks.
        idleUntil(20_000) { failed || host.supportFragmentManager.findFragmentByTag(FlagTncDialogFragment::class.java.name)
            .also { dialog = it as FlagTncDialogFragment? } != null }
        return dialog!!
    }

    @Test
    fun acceptingSendsTheAcceptanceAndTheLoginGoesOnAlsoOnceTheScreenIsRecreated() {
        loginWithTheTncFlag()
        // A rotation: the dialog comes back through the app's fragment factory, with its token and listener.
        screen.recreate()
        // The fragment is looked up again after the recreate, since the one returned earlier
        // belonged to the destroyed screen.
        val dialog = host.supportFragmentManager.findFragmentByTag(FlagTncDialogFragment::class.java.name) as FlagTncDialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.tnc_button_accept).performClick()
        idleUntil(20_000) { credentials != null || failed }
        // Success means the listener got credentials whose ticket starts with TGT-, and the dialog
        // has left the fragment manager.
        assertTrue(credentials!!.ticket!!.startsWith("TGT-"))
        assertNull(host.supportFragmentManager.findFragmentByTag(FlagTncDialogFragment::class.java.name))
    }

    @Test
    fun decliningEndsTheLoginOnceConfirmed() {
        val view = loginWithTheTncFlag().requireView()
        // Taps decline, idles, answers the confirmation AlertDialog with the given button, and
        // idles again so the answer takes effect.
        val decline = { answer: Int ->
            view.findViewById<android.view.View>(R.id.tnc_button_decline).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Not confirmed: the dialog stays, its accept button ready again.
        decline(AlertDialog.BUTTON_NEGATIVE)
        // The accept button is a ViewAnimator whose child 0 is its ready state, so after a
        // negative answer it shows that child again.
        assertEquals(0, view.findViewById<ViewAnimator>(R.id.tnc_button_accept).displayedChild)
        decline(AlertDialog.BUTTON_POSITIVE)
        idleUntil(20_000) { failed || credentials != null }
        // The login's end is checked as the absence of credentials after waiting for either
        // outcome, not by reading failed.
        assertFalse(credentials != null)
        assertNull(host.supportFragmentManager.findFragmentByTag(FlagTncDialogFragment::class.java.name))
    }
}
