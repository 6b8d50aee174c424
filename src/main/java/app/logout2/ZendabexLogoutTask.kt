package app.logout2

import observable.Observable
import app.common.lifecycle.Destroyable
import app.intent.Factory
import app.network.NetworkClient
import app.network.ResponseCallback
import app.network.TrackingEvents
import app.network3.NetworkRequest
import whapiclient.ZendabexClientRest
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import com.tormebex.login.model.LoginStatus
import session.logout.CompositeLogoutListener
import session.logout.LogoutListener
import session.model.ZendabexErrorResponse
import app.session3.SessionManager

/**
 * Task that logs out the client. The task dispatches a HTTP request to the Zendabex logout URL.
 */
internal class ZendabexLogoutTask(
    /** Zendabex Client */
    private val zendabexClientRest: ZendabexClientRest,

    /** Login Credentials Repository */
    private val loginCredentialsRepository: LoginCredentialsRepository,

    /** Login Status Observable */
    private val loginStatusObservable: Observable<LoginStatus>,

    /** Generic HTTP Client for the logout URL */
    private val networkClient: NetworkClient,

    /** Destroyer */
    private val sessionDestroyer: Destroyable,

    /** Logout Listener */
    private val logoutListener: LogoutListener,

    /** Zendabex Logout Network Callback Factory */
    private val zendabexLogoutNetworkCallbackFactory: Factory<LogoutListener, ResponseCallback<Void, String>>,

    /** Delete TGT Ticket Network Callback */
    private val deleteTgtTicketNetworkCallback: ResponseCallback<Void, ZendabexErrorResponse>,

    /** Zendabex Logout Analytics Event Listener */
    private val zendabexLogoutAnalytics: TrackingEvents,

    /** Delete TGT Ticket Analytics Event Listener */
    private val deleteTgtTicketAnalytics: TrackingEvents,

    /** Zendabex Logout URL Endpoint */
    private val zendabexLogoutUrl: String
) : SessionManager {
    override fun logOut(listener: LogoutListener?) {
        // Status changes and the session is destroyed before any request is sent, so local logout
        // never waits on the network.
        loginStatusObservable.set(LoginStatus.LOGGING_OUT)
        sessionDestroyer.destroy()
        // track logout start
        zendabexLogoutAnalytics.trackStart()
        // call logout endpoint
        networkClient.performRequest(
            NetworkRequest.Builder()
                .url(zendabexLogoutUrl)
                .build()
        ).async(zendabexLogoutNetworkCallbackFactory.create(listener?.let { CompositeLogoutListener(logoutListener, it) } ?: logoutListener))
        // delete the TGT ticket
        if (loginCredentialsRepository.hasTicket()) {
            // Ticket deletion runs only when a ticket is stored; the logout URL request above is
            // always sent.
            deleteTgtTicketAnalytics.trackStart()
            // getTicket is read before clearTicket, so the request carries the ticket being
            // removed.
            zendabexClientRest.logOut(
                loginCredentialsRepository.getTicket(),
                deleteTgtTicketNetworkCallback
            )
            // Cleared as soon as the deletion call returns, whatever
            // deleteTgtTicketNetworkCallback later receives.
            loginCredentialsRepository.clearTicket()
        }
    }
}
