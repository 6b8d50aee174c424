/*
 * Feeds the user-registered topic straight into the subscribers the main screen registers,
 * bypassing the message bus. SubscribersProviderFactory returns the subscribers for a screen and a
 * Page. Every callback for the topic is called with a JSON payload and no headers, and the
 * auto-login dialog is then accepted. App crypto is awaited before anything is stored, and the
 * recording AppsFlyer shadow is cleared so only this registration's calls are compared.
 */
package com.tormebex.registration

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.session.SessionRepository
import app.subscribers.SubscribersProviderFactory
import base.BaseActivity
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.Page
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.model.LoginCredentials
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import who.whbase.analytics.AffiliateAnalyticsTest
import who.whsportsbookitaly.awaitAppCrypto

/**
 * The page tells the main screen's subscribers that a user registered: the account number is kept,
 * AppsFlyer gets the SHA-1 of the username, and the user who accepts auto login is stored with the
 * new credentials.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AffiliateAnalyticsTest.RecordingAppsFlyer::class], instrumentedPackages = ["com.appsflyer"])
class RegistrationTopicTest {

    @Test
    fun aRegisteredUserIsReportedAndAcceptingAutoLoginStoresTheNewCredentials() {
        awaitAppCrypto()
        AffiliateAnalyticsTest.RecordingAppsFlyer.calls.clear()
        val page = Page()
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        // getValue throws NoSuchElementException if the screen registers no callbacks for this
        // topic.
        SubscribersProviderFactory.getSubscribersProvider(screen, page)
            .subscribers.getValue("wh.common.event.ui.registration.flow.user.registered")
            .forEach { it("""{"username":"new.user","password":"Secret123","accountNo":"4242"}""", emptyMap()) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button accepts auto login, and idling runs what it posts: storing the
        // credentials and publishing the login preference command.
        ShadowLooper.idleMainLooper()

        assertEquals("4242", SessionRepository.accountNumber)
        // The username reaches the Registration event only as the hash, not as plain text.
        assertEquals(listOf("Registration {username=13aa3f6ab9d3cd4227c692501b6e26b406f44732}"), AffiliateAnalyticsTest.RecordingAppsFlyer.calls)
        assertEquals(LoginCredentials("new.user", "Secret123"), LoginRepositoryInjector.loginCredentialsRepository().credentials)
        assertEquals(0, LoginPreferenceRepositoryInjector.loginPreferenceRepository().retrieveOrDefault())
        // Only the topic of the last published message is checked, not its payload.
        assertEquals("wh.common.command.login-preferences.set", page.published.last().first)
    }
}
