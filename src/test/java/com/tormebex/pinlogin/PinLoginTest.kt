/*
 * Drives the PIN login flows end to end under Robolectric. They cover setting a PIN after a
 * password login, logging in with it, running out of attempts, the forgotten-details path, and
 * moving a PIN stored encrypted to the hashed store. Each test opens a Page that plays the web
 * page: send feeds it session events, and published records what the app publishes. The app's own
 * activity launches are only recorded, so started reads the application's next intent, checks its
 * class and builds that activity. Each flow step must therefore run before its matching started
 * call.
 */
package com.tormebex.pinlogin

import android.app.Activity
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.crypto.setup.CryptographerFactory
import app.pin.PinAttemptsCounterRepositoryProvider
import app.pin2.PinVerifier
import app.preferences.PreferencesHolder
import com.tealium.library.Tealium
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.Page
import com.tormebex.login.domain.dispatcher.LoginExposedActions
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.domain.model.LoginOption
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.view.LoginActivity
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import com.tormebex.pin.presentation.widgets.AnimatedPinInput
import com.tormebex.pinlogin.view.PinLoginActivity
import com.tormebex.pinlogin.view.PinSetupActivity
import di.PinHashingFactory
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pin.PinSetupChecks
import pin3.EncryptedPinLoginRepository
import pin3.HashedPinLoginRepository
import pin3.PinMigration
import pinverification.PinVerificationResult
import preferenceswitch.LoginPreferenceSwitcherInjector
import services.ActionDispatcherProvider
import who.whsportsbookitaly.R
import who.whsportsbookitaly.idleUntil

/**
 * The page (played by the test) asks for a login that needs authorisation; with the PIN login
 * chosen (on the PIN setup offered after a login), the app's action dispatchers open the PIN
 * screen, where the test types on the keyboard.
 */
@RunWith(RobolectricTestRunner::class)
class PinLoginTest {

    private val page = Page()
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun openThePage() {
        page.open()
    }

    /**
     * Puts in place the state the PIN screen needs without going through login or setup: stored
     * credentials, a stored PIN of 1234, and PIN login as the chosen preference.
     */
    private fun rememberedUserWithAPin() {
        LoginRepositoryInjector.loginCredentialsRepository().storeCredentials(LoginCredentials("jo.bloggs", "Secret123", "TGT-1"))
        PinLoginRepositoryInjector.pinLoginRepository().storePin("1234")
        LoginPreferenceSwitcherInjector.loginPreferenceSwitcher().changeLoginPreferenceTo(LoginOption.PinLogin)
    }

    /**
     * Dispatching the authorization-required action makes the app start PinLoginActivity, and
     * started then picks up that intent.
     */
    private fun openPinScreen(): PinLoginActivity {
        ActionDispatcherProvider.instance.dispatch(LoginExposedActions.authorizationRequiredAction, application)
        return started(PinLoginActivity::class.java)
    }

    /**
     * For each digit, clicks the first keyboard child that is a TextView whose text is that digit;
     * first throws NoSuchElementException if no key carries the digit.
     */
    private fun Activity.type(pin: String) {
        val keyboard = findViewById<ViewGroup>(R.id.pinNumericKeyboard)
        pin.forEach { digit ->
            (0 until keyboard.childCount).map { keyboard.getChildAt(it) }
                .first { it is TextView && it.text == digit.toString() }.performClick()
        }
    }

    /** A wrong PIN below the limit is cleared once its shake ends. */
    private fun PinLoginActivity.typeWrong(pin: String) {
        type(pin)
        // Idles with the clock advanced until the PIN input is empty again, so the next typed PIN
        // starts from no digits.
        idleUntil(10_000, advanceClock = true) { findViewById<AnimatedPinInput>(R.id.pinInput).pin.isEmpty() }
    }

    /** Robolectric's ViewAnimator keeps the shown child apart, so the switcher writes each label into its "next" view. */
    private fun PinLoginActivity.label() =
        (findViewById<TextSwitcher>(R.id.pinInputLabel).nextView as TextView).text.toString()

    /**
     * If nothing was started, the intent is null and reading its component throws; the !! also
     * fails the test for an intent with no explicit component.
     */
    private fun <T : Activity> started(type: Class<T>): T {
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aPinSetAfterALoginAndEnteredOnThePinScreenLogsInWithTheStoredCredentials() {
        // Password login: fill in username and password, press login, let the page confirm
        // LOGGED_IN, then accept the PIN setup offer with the dialog's positive button.
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.loginIntent(application).build()).setup().get()
        login.findViewById<EditText>(R.id.login_username).setText("jo.bloggs")
        login.findViewById<EditText>(R.id.login_password).setText("Secret123")
        login.findViewById<View>(R.id.login_button).performClick()
        page.send("wh.common.event.session.logIn", """{"state":"LOGGED_IN"}""")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(login.isFinishing)

        val pinSetup = started(PinSetupActivity::class.java)
        // The PIN is typed twice, first as the entry and then as the confirmation, after which the
        // call-to-action is expected to read pin_ok.
        pinSetup.type("1234")
        pinSetup.type("1234")
        val cta = pinSetup.findViewById<Button>(R.id.pinCta)
        assertEquals(application.getString(R.string.pin_ok), cta.text.toString())
        cta.performClick()
        assertTrue(pinSetup.isFinishing)
        assertEquals(3, LoginPreferenceRepositoryInjector.loginPreferenceRepository().retrieveOrDefault())

        // Logging out and then clearing published messages means the only message seen later is
        // the one the PIN login publishes.
        ObservableInjector.loginStatusObservable().emit(LoginStatus.LOGGED_OUT)
        page.published.clear()
        val pinScreen = openPinScreen()

        pinScreen.type("1234")
        // The PIN check and the login command do not run at once, so the test idles with the clock
        // advanced until something is published.
        idleUntil(10_000, advanceClock = true) { page.published.isNotEmpty() }

        // The PIN login publishes a logIn command with the username and password stored at the
        // earlier login.
        assertEquals("wh.common.command.session.logIn" to """{"username":"jo.bloggs","password":"Secret123"}""", page.published.last())
        page.send("wh.common.event.session.logIn", """{"state":"LOGGED_IN"}""")
        assertEquals(LoginStatus.LOGGED_IN, ObservableInjector.loginStatusObservable().get())
        assertTrue(pinScreen.isFinishing)
        // Success is also checked through the dispatches recorded by the Tealium instance named
        // Analytics.
        assertTrue(Tealium.getInstance("Analytics")!!.dispatches.any { it["event_name"] == "PIN login success" })
    }

    @Test
    fun aWrongPinCountsAnAttemptAndAtTheLimitTheUserLogsInWithUsernameAndPassword() {
        rememberedUserWithAPin()
        val pinScreen = openPinScreen()
        val attempts = PinAttemptsCounterRepositoryProvider.pinAttemptsCounterRepository()

        // Each wrong PIN below the limit adds one to the attempts counter and switches the label
        // to the try-again text.
        pinScreen.typeWrong("9999")
        assertEquals(1, attempts.pinLoginAttemptsCounter())
        assertEquals(application.getString(R.string.pin_incorrect_try_again), pinScreen.label())
        assertEquals("PIN Login|PIN_RETRY", Tealium.getInstance("Analytics")!!.dispatches.last { it["event_name"] == "PIN verification failure" }["wh.errormessage"])
        pinScreen.typeWrong("9998")
        // The third wrong PIN is typed without waiting for the input to clear; the test waits for
        // the unsuccessful label instead, after which the keyboard is hidden.
        pinScreen.type("9997")
        idleUntil(10_000, advanceClock = true) { pinScreen.label() == application.getString(R.string.pin_login_attempt_unsuccessful) }
        assertEquals(View.GONE, pinScreen.findViewById<View>(R.id.pinNumericKeyboard).visibility)

        // Choosing manual login at the limit starts LoginActivity without publishing anything to
        // the page, resets the attempts counter and finishes the PIN screen.
        pinScreen.findViewById<View>(R.id.manualLogin).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(LoginActivity::class.java.name, shadowOf(application).nextStartedActivity.component!!.className)
        assertTrue(page.published.isEmpty())
        assertEquals(2, LoginPreferenceRepositoryInjector.loginPreferenceRepository().retrieveOrDefault())
        assertEquals(0, attempts.pinLoginAttemptsCounter())
        assertTrue(pinScreen.isFinishing)
    }

    @Test
    fun forgottenDetailsConfirmedOpenTheSitesAccountRecoveryPage() {
        rememberedUserWithAPin()
        val pinScreen = openPinScreen()

        // The looper is idled once so the confirmation dialog shows, and again after its positive
        // button so the recovery intent is fired and the screen finishes.
        pinScreen.findViewById<View>(R.id.forgotDetails).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(application.getString(R.string.account_recovery_url), shadowOf(application).nextStartedActivity.dataString)
        assertTrue(pinScreen.isFinishing)
    }

    @Test
    fun aPinAnEarlierVersionStoredEncryptedIsMovedToTheHashedFormAndStillLogsIn() {
        // Both repositories use the same preferences; the encrypted one relies on the app's
        // cryptographer and the hashed one on the PIN hasher.
        val preferences = PreferencesHolder.preferences
        val encrypted = EncryptedPinLoginRepository(preferences, CryptographerFactory.cryptographer())
        encrypted.storePin("4321")
        val hashed = HashedPinLoginRepository(preferences, PinHashingFactory.hasher())

        // After migration, the old key is gone and the new stored value does not contain the PIN
        // digits in plain text.
        PinMigration(encrypted, hashed).performMigration()

        val stored = PreferenceManager.getDefaultSharedPreferences(application)
        assertFalse(stored.contains("keyPinUserPin"))
        assertFalse(stored.getString("keyPinUserPinHashed", "")!!.contains("4321"))
        // Verifying the original digits against the hashed store shows that the migrated value
        // still matches the PIN.
        val verifier = PinVerifier(hashed, PinAttemptsCounterRepositoryProvider.pinAttemptsCounterRepository(),
            PinSetupChecks.maxPinLoginAttemptsCheck(), PinHashingFactory.hasher())
        assertEquals(PinVerificationResult.PinVerified, verifier.attemptPinVerification("4321"))
    }
}
