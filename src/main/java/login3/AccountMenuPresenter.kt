/*
 * Drives the account menu screen: it shows the balance, the account details and the menu, routes
 * entry taps to analytics and the in-app web view, and runs logout. The balance comes back through
 * the BalanceFetcherListener callbacks. The end of a logout arrives through a login-status
 * observer that logOut registers and unsubscribeObservers removes. The stored login preference
 * decides whether the view offers forget-me or logout.
 */
package login3

import account.menu2.AccountEntry
import account.menu2.AccountMenu
import account2.AccountStore
import app.session3.SessionManager
import com.tormebex.login.model.LoginStatus
import observable.Observable
import observable.Observer
import preference.LoginPreferenceRepository
import account.analytics.AccountAnalytics
import fetcher.BalanceFetcher
import fetcher.BalanceFetcherListener

class AccountMenuPresenter(
    private val accountMenuView: AccountMenuView,
    private val logoutStrategy: SessionManager,
    private val balanceFetcher: BalanceFetcher<String>,
    private val accountInfoRepository: AccountStore,
    private val loginPreferenceRepository: LoginPreferenceRepository<Int>,
    private val loginStatusObservable: Observable<LoginStatus>,
    private val analytics: AccountAnalytics
    ) : BalanceFetcherListener<String> {

    /**
     * Closes the screen once the status becomes LOGGED_OUT and ignores every other status update.
     */
    private val logoutListener = object: Observer<LoginStatus>{
        override fun onUpdated(value: LoginStatus) {
            if(value == LoginStatus.LOGGED_OUT) accountMenuView.dismiss()
        }
    }

    fun dismissScreenIfLoggedOut() {
        if (loginStatusObservable.get() == LoginStatus.LOGGED_OUT) {
            accountMenuView.dismiss()
        }
    }

    fun entrySelected(accountEntry: AccountEntry) {
        val destination = accountEntry.destination
        // A null or empty destination does nothing, not even tracking.
        if (destination?.isNotEmpty() == true) {
            analytics.trackMyAccountEntry(accountEntry.title)
            accountMenuView.showInAppWeb(destination)
        }
    }

    fun forgetMe() {
        // Stores preference 2 and then takes the same path as logOut.
        loginPreferenceRepository.store(2)
        logOut()
    }

    fun logOut() {
        // Subscribes before starting the logout, so the LOGGED_OUT update that follows reaches the
        // listener and dismisses the screen.
        loginStatusObservable.subscribe(logoutListener)
        accountMenuView.showLoggingOut()
        logoutStrategy.logOut()
    }

    override fun onErrorFetching() {
        accountMenuView.showBalanceError()
    }

    fun onTryingToLeaveScreen() {
        // While a logout is in progress, the back press is held back and a wait message is shown
        // instead.
        if(loginStatusObservable.get() == LoginStatus.LOGGING_OUT){
            accountMenuView.showWaitForLogoutMessage()
        } else {
            accountMenuView.performBackPress()
        }

    }

    fun startPresenting(accountMenu: AccountMenu) {
        // Asks for the balance first; the result or the error comes back through onFetched or
        // onErrorFetching.
        updateBalance()

        if(accountInfoRepository.hasAccountInfo()) {
            accountMenuView.showAccountDetails(accountInfoRepository.getAccountInfo())
        } else {
            accountMenuView.showAccountDetailsError()
        }

        accountMenuView.initMenu(accountMenu)

        updateLogoutOrForgetMetStatus()
    }

    fun trackEntrySelected(entryName: String) {
        analytics.trackMyAccountEntry(entryName)
    }

    fun trackScreenClosed() {
        analytics.trackMyAccountScreenState(true)
    }

    fun trackScreenOpened() {
        analytics.trackMyAccountScreenState(false)
    }

    fun unsubscribeObservers() {
        loginStatusObservable.unsubscribe(logoutListener)
    }

    fun updateBalance() {
        balanceFetcher.fetch(this)
    }

    fun updateLogoutOrForgetMetStatus() {
        // A stored value of 0 shows forget-me; any other value shows logout.
        with(loginPreferenceRepository.retrieveOrDefault()) {
            if (this == 0) {
                accountMenuView.showForgetMe()
            } else {
                accountMenuView.showLogout()
            }
        }
    }

    /**
     * Passes the balance to the view as it is, null included.
     */
    override fun onFetched(t: String?) {
        accountMenuView.showBalanceOf(t)
    }
}
