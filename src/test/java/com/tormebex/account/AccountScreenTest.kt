/*
 * Before each test, logs in natively with the test login strategy. Each test then opens
 * AccountActivity and waits on its views, because the balance and the account details arrive
 * asynchronously from the stub server. Tests change the shared repositories they get from the
 * injectors (credentials, account info, login preference) to drive the screen's error and
 * preference paths. The scheduled balance alarm is fired by hand through the AlarmManager shadow.
 */
package com.tormebex.account

import account.dialogs.ForgetMeDialog
import account.dialogs.LogoutDialog
import analytics3.AccountConfigurator
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.account.view.AccountActivity
import com.tormebex.login.FETCH_BALANCE_ACTION
import com.tormebex.login.Page
import com.tormebex.login.domain.injector.LoginListenerInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.domain.injector.LoginStrategyInjector
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.setLoginSubject
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategiesTest
import com.tormebex.pinlogin.view.PinSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServerProcess
import who.whsportsbookitaly.R
import who.whsportsbookitaly.idleUntil

/**
 * The account screen after a native login against the local stand-in server, with the account
 * configuration the app sets up (menu, balance action) and its REST hosts on that server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {

    /**
     * Base URL of the stub server process; the Zendabex configuration below points the REST hosts
     * there.
     */
    private val server = StubServerProcess.baseUrl()

    @Before
    fun logIn() {
        // The page's end of the login bus, not used by a native login.
        setLoginSubject(Page())
        // The configuration is set before the login, so the strategy and the account screen use
        // the ZENDABEX type and the stub server's hosts.
        AccountConfigurator.configureWith(AccountConfigurator.accountConfiguration().copy(
            authenticationType = AuthenticationType.ZENDABEX,
            zendabexConfiguration = LoginStrategiesTest.zendabexConfiguration(server)))
        var loggedIn = false
        // The login reports through this listener; on failure, error() throws with the login
        // error's code and the test stops there.
        LoginStrategyInjector.loginStrategy("test", LoginStrategiesTest.noVerification).login(Credentials("player01", "Secret123"), object : LoginListener {
            override fun onLoggedIn(loginCredentials: LoginCredentials) { loggedIn = true }
            override fun onFailureLoggingIn(loginError: LoginError?) = error("login failed: ${loginError?.code}")
        })
        // Waits up to 20_000 for the listener, so every test starts logged in.
        idleUntil(20_000) { loggedIn }
    }

    private fun openAccount() = Robolectric.buildActivity(AccountActivity::class.java).setup().get()

    private fun AccountActivity.balance() = findViewById<TextView>(R.id.account_balanceDetail)

    @Test
    fun showsTheBalanceInTheAccountCurrencyAndTheConfiguredEntries() {
        val activity = openAccount()
        idleUntil(20_000) { activity.balance().text.isNotEmpty() }
        // The stub account's balance, formatted with its currency symbol.
        assertEquals("€125.50", activity.balance().text.toString())

        val entries = activity.findViewById<RecyclerView>(R.id.account_recyclerView)
        val titles = (0 until entries.childCount).map { entries.getChildAt(it).findViewById<TextView>(R.id.accountEntry_text) }
        // The rows exist because setup laid out the RecyclerView; the titles follow the configured
        // menu order.
        assertEquals(listOf("Deposit", "Withdraw", "Transaction history", "Login preference"), titles.map { it.text.toString() })

        // An entry opens its destination in the in-app browser.
        (titles[0].parent as View).performClick()
        assertEquals("https://sports.brand.example/betting/account/deposit", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun greetsTheUserByFirstNameWithTheAccountNumberOfTheLogin() {
        // Waits until the login's details fetch has stored them, so the screen can read them when
        // it is created.
        idleUntil(20_000) { AccountInfoRepositoryInjector.accountInfoRepository().hasAccountInfo() }
        val activity = openAccount()
        // The greeting uses the first name from the stub account details.
        assertEquals("Hi Alex", activity.supportActionBar!!.title)
        assertEquals("100200300", activity.findViewById<TextView>(R.id.account_accountId).text.toString())
    }

    @Test
    fun withoutTheAccountDetailsTheGreetingErrorShowsAlsoOnceTheBalanceCame() {
        val details = AccountInfoRepositoryInjector.accountInfoRepository()
        idleUntil(20_000) { details.hasAccountInfo() }
        // A later login whose details fetch fails: the server does not know its ticket.
        details.clearAccountInfo()
        // Runs the details fetch as a login would, with a ticket the server rejects, so the
        // repository stays empty.
        LoginListenerInjector.accountInfoLoginListener().onLoggedIn(LoginCredentials(ticket = "TGT-ended"))
        // Keeps the controller rather than the activity, so the test can stop and restart the
        // screen below.
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup()
        idleUntil(20_000) { screen.get().balance().text.isNotEmpty() }

        // The balance stored the account's currency; the screen comes back.
        screen.stop().start()
        // After the restart, the greeting error and the unknown-id text show, because no account
        // details were stored.
        assertEquals(screen.get().getString(R.string.account_menuGreetingError), screen.get().supportActionBar!!.title)
        assertEquals(screen.get().getString(R.string.account_unknownId), screen.get().findViewById<TextView>(R.id.account_accountId).text.toString())
    }

    @Test
    fun aFailedScheduledFetchShowsTheErrorAndATapFetchesAgain() {
        val activity = openAccount()
        idleUntil(20_000) { activity.balance().text.isNotEmpty() }

        // The fetch scheduled the next one: the alarm sends the fetch-balance broadcast in 30 minutes.
        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        // 30 * 60 * 1000 = 1 800 000 ms between scheduled fetches.
        assertEquals(30 * 60 * 1000L, alarm.interval)
        assertEquals(FETCH_BALANCE_ACTION, shadowOf(alarm.operation).savedIntent.action)

        // The server no longer knows the ticket when the alarm goes off.
        val credentials = LoginRepositoryInjector.loginCredentialsRepository()
        // The valid ticket is kept so it can be restored for the retry below.
        val ticket = credentials.getTicket()
        credentials.storeCredentials(LoginCredentials(ticket = "TGT-ended"))
        // Sending the pending intent directly replaces waiting for the alarm; the broadcast starts
        // a fetch with the rejected ticket.
        alarm.operation!!.send()
        val error = activity.findViewById<TextView>(R.id.account_error)
        idleUntil(20_000) { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.account_balanceContactCustomerServices), error.text.toString())
        // On failure the balance view is hidden and the error text is shown in its place.
        assertEquals(View.GONE, activity.balance().visibility)

        credentials.storeCredentials(LoginCredentials(ticket = ticket))
        // Tapping the balance container fetches again, now with the restored valid ticket.
        activity.findViewById<View>(R.id.account_balanceContainer).performClick()
        idleUntil(20_000) { activity.balance().visibility == View.VISIBLE }
        assertEquals("€125.50", activity.balance().text.toString())
        // A successful fetch hides the error text again.
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun forgetMeConfirmedInItsDialogLogsOut() {
        // With auto-login the menu offers forget-me instead of a plain logout.
        val loginPreference = LoginPreferenceRepositoryInjector.loginPreferenceRepository()
        // Stored before the screen opens, so the menu is built from this preference.
        loginPreference.store(0)
        val activity = openAccount()
        shadowOf(activity).clickMenuItem(R.id.account_logout)
        // Runs the main looper so the dialog fragment's transaction commits before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val forgetMe = activity.supportFragmentManager.findFragmentByTag(ForgetMeDialog.TAG)!!
        forgetMe.requireView().findViewById<View>(R.id.forget_me_button_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming forget-me opens the logout dialog, which carries out the logout.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(LogoutDialog.TAG) != null)

        // The screen finishes once the logout has completed.
        idleUntil(20_000) { activity.isFinishing }
        assertEquals(LoginStatus.LOGGED_OUT, ObservableInjector.loginStatusObservable().get())
        assertFalse(LoginRepositoryInjector.loginCredentialsRepository().hasTicket())
        // The forget-me path also changes the stored preference from 0 to 2.
        assertEquals(2, loginPreference.retrieveOrDefault())
    }

    @Test
    fun choosingThePinLoginPreferenceOpensThePinSetup() {
        LoginPreferenceRepositoryInjector.loginPreferenceRepository().store(0)
        val activity = openAccount()
        val options = activity.findViewById<RadioGroup>(R.id.accountEntry_options)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }
            .first { it.text == activity.getString(R.string.account_pin_login) }.performClick()
        assertEquals(PinSetupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
