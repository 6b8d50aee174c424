/*
 * Tests the CAS and ticket-exchange logins and the session check against StubServerProcess. Each
 * test sets the account configuration with an authentication type and hosts on that server. It
 * takes the strategy the injector selects and waits on a listener that records success or failure.
 * The hard-flag test supplies its own verification provider, records the step and hands it back to
 * finish the login. The session test logs in, checks the ticket, logs out and checks the same
 * ticket again.
 */
package com.tormebex.login.strategy

import analytics3.AccountConfigurator
import app.account.AccountConfiguration.AccountConfigurationBuilder
import app.logout.LogoutStrategyFactory
import app.preferences.PreferencesHolder
import com.tealium.library.Tealium
import com.tormebex.account.config.model.AuthenticationType
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.domain.injector.LoginStrategyInjector
import com.tormebex.login.domain.injector.SessionFetcherInjector
import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.strategy.cas.config.CasEndpointsConfiguration
import com.tormebex.login.strategy.cas.config.CasLoginConfiguration
import com.tormebex.login.strategy.zendabex.model.ZendabexConfiguration
import com.tormebex.login.strategy.zendabex.model.ZendabexEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionFetchListener
import solmetro.fragment.SolmeTroProvider
import stubs.StubServerProcess
import verification2.SolmeTroListener
import verification2.VerificationStep
import who.whsportsbookitaly.idleUntil

/**
 * The CAS and ticket-exchange logins and the session check, against the local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginStrategiesTest {

    /**
     * In the ticket-exchange endpoints, the exchange and logout share the path
     * sessions/tickets/{ticket}, and validate adds /validate to it.
     */
    companion object {
        /** The ticket-exchange (Zendabex) configuration, its hosts on the local server at [server]. */
        fun zendabexConfiguration(server: String): ZendabexConfiguration = ZendabexConfiguration.Builder.zendabexConfiguration()
            .withBaseUrl("$server/zendabex/")
            .withEndpoints(ZendabexEndpoints(
                zendabexInternalTickets = "sessions/tickets", zendabexTicketExchange = "sessions/tickets/{ticket}",
                zendabexAccountBalance = "account/balance", zendabexAccountMe = "account/me",
                zendabexLogout = "sessions/tickets/{ticket}", zendabexValidateSession = "sessions/tickets/{ticket}/validate"))
            .withAuthTargetUrl("$server/web")
            .withCasUrl("$server/cas/share")
            .withZendabexLogoutUrl("$server/cas/logout")
            .build()

        /**
         * The default provider, so any verification step raised during a login fails the test
         * through error.
         */
        val noVerification: SolmeTroProvider = object : SolmeTroProvider {
            override fun start(solmeTro: VerificationStep, listener: SolmeTroListener) = error("no hard flag expected")
        }
    }

    /**
     * The stub server's base URL; configure puts the CAS and ticket-exchange hosts under it.
     */
    private val server = StubServerProcess.baseUrl()

    @Before
    fun setUp() {
        // OverTheAirApplication.attachBaseContext does this once the Application extends it.
        PreferencesHolder.init(RuntimeEnvironment.getApplication())
    }

    /** The account configuration the app is set up with, its hosts on the local server. */
    private fun configure(type: AuthenticationType, cas: String = server) =
        AccountConfigurator.configureWith(
            AccountConfigurationBuilder.accountConfiguration()
                .withAuthenticationType(type)
                .withCasLoginConfiguration(CasLoginConfiguration(
                    serviceUrl = "$server/web", baseAuthUrl = "$cas/",
                    endpoints = CasEndpointsConfiguration("$cas/cas/login", "$cas/cas/login", "$cas/cas/share", "$cas/cas/token")))
                .withZendabexConfiguration(zendabexConfiguration(server))
                .build())

    /**
     * Records the listener's result: credentials on success, or failed set with a possibly null
     * error, so a wait can end on either outcome.
     */
    private class Outcome : LoginListener {
        var credentials: LoginCredentials? = null
        var error: LoginError? = null
        var failed = false
        override fun onLoggedIn(loginCredentials: LoginCredentials) { credentials = loginCredentials }
        override fun onFailureLoggingIn(loginError: LoginError?) { error = loginError; failed = true }
    }

    /**
     * Logs in as player01 with the given password, then polls for up to 20 seconds until the
     * listener has credentials or a failure; the same Outcome is returned for inspection.
     */
    private fun login(strategy: LoginStrategy<Credentials>, password: String) = Outcome().also { outcome ->
        strategy.login(Credentials("player01", password), outcome)
        idleUntil(20_000) { outcome.credentials != null || outcome.failed }
    }

    /** The strategy the configured authentication type selects. */
    private fun strategy(provider: SolmeTroProvider = noVerification) = LoginStrategyInjector.loginStrategy("test", provider)

    /**
     * Uses whichever strategy the configured type selects, so it is a ticket-exchange login only
     * after configure(AuthenticationType.ZENDABEX).
     */
    private fun zendabexLogin(password: String) = login(strategy(), password)

    @Test
    fun ticketExchangeLogsInWithTheAccountAndFailsWithTheServerCode() {
        configure(AuthenticationType.ZENDABEX)
        // Success gives the username and a ticket starting TGT-, and that ticket is stored in the
        // credentials repository.
        val loggedIn = zendabexLogin("Secret123").credentials!!
        assertEquals("player01", loggedIn.username)
        assertTrue(loggedIn.ticket!!.startsWith("TGT-"))
        assertEquals(loggedIn.ticket, LoginRepositoryInjector.loginCredentialsRepository().getTicket())
        // The Application's analytics track the request to Tealium with the strategy's origin.
        val events = Tealium.getInstance("Analytics")!!.dispatches
        // Only events whose origin is test are compared, so events from other origins do not
        // affect the check.
        assertTrue(events.filter { it["wh.origin"] == "test" }.map { it["event_name"] }
            .containsAll(listOf("credentials login start", "credentials login success")))

        // A wrong password fails with server code 20501, and the last failure event's error
        // message joins "credentials login" and that code with a pipe.
        assertEquals("20501", zendabexLogin("wrong").error!!.code)
        assertEquals("credentials login|20501", events.last { it["event_name"] == "credentials login failure" }["wh.errormessage"])
    }

    @Test
    fun casLogsInWithTheAccountAndFailsWithTheServerCode() {
        configure(AuthenticationType.CAS)
        val loggedIn = login(strategy(), "Secret123").credentials!!
        assertEquals("player01", loggedIn.username)
        assertTrue(loggedIn.ticket!!.startsWith("TGT-"))

        // The same wrong password under CAS fails with code 20800 instead.
        assertEquals("20800", login(strategy(), "wrong").error!!.code)
    }

    @Test
    fun casHardFlagTncStartsTheTermsStepThenLogsInWithTheToken() {
        // The CAS hosts point at a server instance whose account carries the hard flag TNC; the
        // ticket-exchange hosts stay on the default server.
        configure(AuthenticationType.CAS, cas = StubServerProcess.baseUrl(StubServerProcess.accountWith("hardFlag" to "TNC")))
        var step: VerificationStep? = null
        var stepListener: SolmeTroListener? = null
        val provider = object : SolmeTroProvider {
            override fun start(solmeTro: VerificationStep, listener: SolmeTroListener) { step = solmeTro; stepListener = listener }
        }
        val outcome = Outcome()
        strategy(provider).login(Credentials("player01", "Secret123"), outcome)
        // The login stops at the verification step instead of completing, so the wait ends once
        // the provider receives the step or the login fails.
        idleUntil(20_000) { step != null || outcome.failed }
        assertTrue(step is VerificationStep.TncVerification)

        // The terms accepted, the step comes back with its token and the login goes on with it.
        stepListener!!.flagConsumed(step!!)
        idleUntil(20_000) { outcome.credentials != null || outcome.failed }
        assertTrue(outcome.credentials!!.ticket!!.startsWith("TGT-"))
    }

    /** One session check with the stored ticket. */
    private fun sessionIsValid(): Boolean {
        // Stays null until the fetcher answers, so the poll below can tell no answer yet from
        // false; an error callback fails the test.
        var valid: Boolean? = null
        SessionFetcherInjector.sessionFetcher().fetch(object : SessionFetchListener<Boolean> {
            override fun onFetched(data: Boolean) { valid = data }
            override fun onErrorFetching() = error("session check failed")
        })
        idleUntil(20_000) { valid != null }
        return valid!!
    }

    @Test
    fun sessionCheckReportsAValidSessionAndOneTheServerEnded() {
        configure(AuthenticationType.ZENDABEX)
        // The ticket is kept before logout so it can be stored again for the last check.
        val ticket = zendabexLogin("Secret123").credentials!!.ticket
        assertTrue(sessionIsValid())

        // Logging out deletes the ticket on the server; a check with that ticket finds it ended.
        LogoutStrategyFactory.logoutStrategy("test").logOut()
        LoginRepositoryInjector.loginCredentialsRepository().storeCredentials(LoginCredentials(ticket = ticket))
        // sessionIsValid runs again on each poll until one check reports false, for up to 20
        // seconds.
        idleUntil(20_000) { !sessionIsValid() }
    }
}
