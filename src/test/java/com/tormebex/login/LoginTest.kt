/*
 * Tests how the app handles login messages, with the page played by Page. Each test opens a
 * logged-out screen with the login subscribers registered and sends topics as the page would. It
 * then checks what the app published back, the stored credentials and preference, the login
 * status, and the dialogs and fragments shown. The redirect and progress callbacks passed to open
 * record into redirects and progress. Page.send idles the main looper after each message, so each
 * effect is visible on the next line.
 */
package com.tormebex.login

import android.app.Dialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.view.MessageBusLoginFragment
import com.tormebex.login.view.ReEnterCredentialsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import who.whsportsbookitaly.R
import java.time.Duration

/**
 * The page is played by the test: it gets what the app publishes and sends the app its messages,
 * on a screen that registers the login subscribers as the main screen does.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Reassigned before each test by openThePage; the background test drives this controller's
     * lifecycle directly.
     */
    private lateinit var screen: ActivityController<AppCompatActivity>
    private val page = Page()
    private val redirects = mutableListOf<String>()
    private var progress = false

    /**
     * Read afresh on each access, so it reflects whatever the repository holds after the last
     * step.
     */
    private val credentials get() = LoginRepositoryInjector.loginCredentialsRepository().credentials
    private val loginPreference get() = LoginPreferenceRepositoryInjector.loginPreferenceRepository()

    @Before
    fun openThePage() {
        screen = page.open({ redirects += it }, { progress = true }, { progress = false })
    }

    private fun loginScreens() = screen.get().supportFragmentManager.fragments.filterIsInstance<MessageBusLoginFragment>()

    /**
     * Opens the form through the page's start topic, fills both fields and taps the button, then
     * idles the main looper so validation and any publish happen before page.published is read.
     */
    private fun logIn(username: String, password: String) {
        page.send("wh.common.command.ui.login.flow.start")
        // single() fails the test unless the start message added exactly one login fragment.
        val form = loginScreens().single().requireView()
        form.findViewById<EditText>(R.id.login_username).setText(username)
        form.findViewById<EditText>(R.id.login_password).setText(password)
        form.findViewById<TextView>(R.id.login_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Sets up a known user: the given login preference plus a stored username, password and
     * ticket.
     */
    private fun rememberedUser(preference: Int) {
        loginPreference.store(preference)
        LoginRepositoryInjector.loginCredentialsRepository().storeCredentials(LoginCredentials("jo.bloggs", "Secret123", "TGT-1"))
    }

    @Test
    fun aLoginRequestFromThePageOpensTheLoginScreenOnce() {
        page.send("wh.common.command.ui.login.flow.start")
        page.send("wh.common.command.ui.login.flow.start")

        // The second start message adds no second MessageBusLoginFragment.
        assertEquals(1, loginScreens().size)
    }

    @Test
    fun validCredentialsGoOnTheBusAndThePagesReplyLogsInWithThePasswordStoredEncrypted() {
        logIn("jo.bloggs", "Secret123")
        // The login command carries the username and the plain password as JSON; the status
        // changes only once the page replies.
        assertEquals("wh.common.command.session.logIn" to """{"username":"jo.bloggs","password":"Secret123"}""", page.published.last())

        page.send("wh.common.event.session.logIn", """{"state":"LOGGED_IN"}""")

        assertEquals(LoginStatus.LOGGED_IN, ObservableInjector.loginStatusObservable().get())
        // The raw value under the klc key names the user but does not contain the password in
        // clear, while the repository still returns the plain password.
        val stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("klc", null)!!
        assertTrue(stored.contains("jo.bloggs"))
        assertFalse(stored.contains("Secret123"))
        assertEquals("Secret123", credentials.password)
        // After a successful login the preference is stored as 1 and the login fragment is gone.
        assertEquals(1, loginPreference.retrieveOrDefault())
        assertTrue(loginScreens().isEmpty())
    }

    @Test
    fun credentialsTheRulesRefuseNeverReachTheBus() {
        logIn("jo", "Secret123")

        assertFalse(page.published.any { it.first == "wh.common.command.session.logIn" })
        // A two-letter username is refused on the form and shown as the field error, and nothing
        // is published.
        assertEquals("Please enter a valid username", loginScreens().single().requireView().findViewById<EditText>(R.id.login_username).error)
    }

    @Test
    fun aLoginErrorFromThePageShowsItsDialog() {
        logIn("jo.bloggs", "Secret123")

        page.send("wh.common.event.session.logIn", """{"state":"NOT_LOGGED_IN","error":{"code":"error.authentication.locked"}}""")

        // The error code from the page becomes this dialog message, and the status stays
        // LOGGED_OUT.
        assertEquals("Your account is locked. Please contact us.", latestDialog().text(android.R.id.message))
        assertEquals(LoginStatus.LOGGED_OUT, ObservableInjector.loginStatusObservable().get())
    }

    @Test
    fun withAutoLoginTheLogoutButtonClearsTheStoredCredentialsThenLogsOut() {
        // With preference 0 the stored credentials are used to log in again, as the tests below
        // show.
        rememberedUser(0)

        page.send("wh.common.event.ui.logout.button.clicked")
        // The logout message opens a confirmation dialog, and its positive button confirms.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // Confirming clears the username and password but keeps the ticket, sets the preference to
        // 2, publishes the logout command and shows progress until the page reports the session
        // ended.
        assertEquals(LoginCredentials(ticket = "TGT-1"), credentials)
        assertEquals(2, loginPreference.retrieveOrDefault())
        assertEquals("wh.common.command.session.logOut" to "{}", page.published.last())
        assertTrue(progress)
        page.send("wh.common.event.session.state.changed", """{"state":"NOT_LOGGED_IN"}""")
        assertFalse(progress)
    }

    @Test
    fun thePageLearnsThePreferenceAndAutoLoginChosenThereAsksForThePassword() {
        rememberedUser(1)
        // A logged-in state from the page makes the app publish the enabled preferences and the
        // selected one; stored preference 1 appears as UHA.LP.2.
        page.send("wh.common.event.session.state.changed", """{"state":"LOGGED_IN"}""")
        assertTrue(page.published.contains("wh.common.command.login-preferences.set" to
            """{"enabled":["UHA.LP.1","UHA.LP.2","UHA.LP.6"],"selected":"UHA.LP.2"}"""))

        // Choosing UHA.LP.1 opens ReEnterCredentialsDialog; once the password is confirmed, the
        // preference becomes 0, the full credentials are stored, and the preferences are published
        // again with the new selection.
        page.send("wh.common.event.login-preferences.selected", """{"selected":"UHA.LP.1"}""")
        val dialog = screen.get().supportFragmentManager.fragments.filterIsInstance<ReEnterCredentialsDialog>().single().requireView()
        dialog.findViewById<EditText>(R.id.reEnter_password).setText("Secret123")
        dialog.findViewById<TextView>(R.id.reEnter_confirm).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(0, loginPreference.retrieveOrDefault())
        assertEquals(LoginCredentials("jo.bloggs", "Secret123", "TGT-1"), credentials)
        assertEquals("""{"enabled":["UHA.LP.1","UHA.LP.2","UHA.LP.6"],"selected":"UHA.LP.1"}""", page.published.last().second)
    }

    @Test
    fun withAutoLoginTheStoredCredentialsLogInAgainWhenThePagesSessionEnds() {
        rememberedUser(0)

        // With preference 0, a session end reported by the page makes the app send the login
        // command again with the stored credentials.
        page.send("wh.common.event.session.state.changed", """{"state":"NOT_LOGGED_IN"}""")

        assertEquals("wh.common.command.session.logIn" to """{"username":"jo.bloggs","password":"Secret123"}""", page.published.last())
    }

    @Test
    fun backFromTheBackgroundPastTheInactivityTimeTheSessionIsCheckedAndAnEndedOneLogsInAgain() {
        rememberedUser(0)
        ObservableInjector.loginStatusObservable().emit(LoginStatus.LOGGED_IN)

        // Pausing and stopping the screen, then moving the clock 31 minutes on before starting it
        // again, makes the app ask the page for the session state with an empty payload; a
        // NOT_LOGGED_IN reply then logs in again.
        screen.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31))
        screen.start()
        assertEquals("wh.common.command.session.state.get" to "", page.published.last())
        page.send("wh.common.event.session.state.get", """{"state":"NOT_LOGGED_IN"}""")

        assertEquals("wh.common.command.session.logIn" to """{"username":"jo.bloggs","password":"Secret123"}""", page.published.last())
    }

    @Test
    fun thePagesAccountActionsRedirectToTheirUrlAndTheFaqByDefault() {
        // An action type this client does not know is passed over.
        page.send("wh.common.event.account.action.requested", """{"actionId":"action.other","actionType":"OPEN_POPUP","data":"https://example.com/popup"}""")
        // Only two of these four messages redirect: the FAQ action with no data goes to the
        // help-centre answer, and the unknown REDIRECT action goes to its data URL. The popup and
        // deposit actions add nothing.
        page.send("wh.common.event.account.action.requested", """{"actionId":"action.account.faq.page.open","actionType":"REDIRECT"}""")
        page.send("wh.common.event.account.action.requested", """{"actionId":"action.other","actionType":"REDIRECT","data":"https://example.com/help"}""")
        page.send("wh.common.event.account.action.requested", """{"actionId":"action.deposit.start","actionType":"REDIRECT","data":"https://example.com/deposit"}""")

        assertEquals(listOf("https://help-center.example/app/answers/detail/a_id/5065", "https://example.com/help"), redirects)
    }
}
