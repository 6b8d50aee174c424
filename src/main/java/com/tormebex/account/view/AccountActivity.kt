/*
 * Screen for the logged-in account: a menu list, a balance header, a greeting with the account id,
 * and one toolbar item that either logs out or opens a forget-me dialog. The activity is a passive
 * view: the presenter holds the logic and calls back through AccountMenuView methods such as
 * initMenu, showBalanceOf, showForgetMe and dismiss. onCreate binds views and the adapter and
 * registers the preference listener. onStart registers the balance receiver and starts the
 * presenter, onStop unregisters the receiver, and onDestroy unsubscribes the presenter and the
 * listener. The forgetMeVisible flag links showLogout/showForgetMe, onPrepareOptionsMenu and
 * onOptionsItemSelected.
 */
package com.tormebex.account.view

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.injector.ObservableInjector

import login3.AccountMenuPresenter
import login3.AccountMenuView
import app.accountmenu.AccountMenuAdapter
import app.account.balance.BalanceFetcherProvider
import app.fragment.FragmentFactoryProvider
import analytics3.AccountAnalyticsHolder
import analytics3.AccountConfigurator
import session.logout.LogoutConfirmationListener
import account.dialogs.ForgetMeDialog
import account.dialogs.LogoutDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import android.preference.PreferenceManager
import web.WebInAppUriLauncherProvider
import app.logout.LogoutStrategyFactory
import account.menu2.AccountEntry
import account.menu2.AccountMenu
import navigation.ActivityNavigator
import navigation.ActivityNavigatorImpl
import account.AccountMe
import receiver.BalanceFetchedReceiver
import receiver.BalanceView
import resources.ResourceLookup

import who.whsportsbookitaly.R

@Instrumented
class AccountActivity :
    AppCompatActivity(),
    AccountMenuView,
    AccountMenuAdapter.OnAccountMenuEntryClickedListener,
    BalanceView,
    LogoutConfirmationListener {
    /**
     * These lateinit views are assigned only in onCreate; any view callback that runs earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var accountMenuAdapter: AccountMenuAdapter
    private lateinit var balanceText: TextView
    private lateinit var balanceDetail: TextView
    private lateinit var accountId: TextView
    private lateinit var errorMessage: TextView
    private lateinit var balanceContainer: View

    /**
     * Created in onCreate with this activity as its BalanceView, but active only between onStart
     * and onStop.
     */
    private lateinit var balanceFetchedReceiver: BalanceFetchedReceiver

    /**
     * Set by showForgetMe/showLogout; it picks both the title and the action of the account_logout
     * menu item.
     */
    private var forgetMeVisible = false

    /**
     * Built during field initialization, before onCreate, so every injector and provider must
     * already be set up when the activity is instantiated.
     */
    private val presenter: AccountMenuPresenter = AccountMenuPresenter(
        accountMenuView = this,
        logoutStrategy = LogoutStrategyFactory.logoutStrategy("account logout"),
        balanceFetcher = BalanceFetcherProvider.instance.balanceFetcher(),
        accountInfoRepository = AccountInfoRepositoryInjector.accountInfoRepository(),
        loginPreferenceRepository = LoginPreferenceRepositoryInjector.loginPreferenceRepository(),
        loginStatusObservable = ObservableInjector.loginStatusObservable(),
        analytics = AccountAnalyticsHolder.accountAnalytics()
    )

    /**
     * showInAppWeb casts this to ActivityNavigatorImpl.
     */
    private val inAppWebNavigator: ActivityNavigator = WebInAppUriLauncherProvider.getInstance()

    /**
     * Kept in a field so the same instance can be unregistered in onDestroy and stays referenced
     * while registered.
     */
    private val preferenceChangeListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(preferences: SharedPreferences?, preferenceKey: String) {
            // Only this key triggers a status refresh; changes to every other preference are
            // ignored.
            if (preferenceKey == "klp") {
                presenter.updateLogoutOrForgetMetStatus()
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing brackets onCreate: started here and closed by exitMethod at the end.
        // NoSuchFieldError from enterMethod is swallowed so tracing cannot abort screen creation.
        TraceMachine.startTracing("AccountActivity")
        try {
            TraceMachine.enterMethod(null, "AccountActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }

        // As on the flow screens (BaseActivity), set before super.onCreate restores the fragments.
        supportFragmentManager.fragmentFactory = FragmentFactoryProvider.compositeFragmentFactory().fragmentFactory()
        super.onCreate(bundle)
        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for navigationBarColor to take effect.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            navigationBarColor = ContextCompat.getColor(this@AccountActivity, R.color.accountModule_background)
        }
        setContentView(R.layout.activity_account)
        val recyclerView = findViewById<RecyclerView>(R.id.account_recyclerView)

        // setHasStableIds must be called before the adapter is attached to the RecyclerView below,
        // which is why it sits inside this apply.
        accountMenuAdapter = AccountMenuAdapter().apply {
            setOnAccountMenuEntryClickedListener(this@AccountActivity)
            setHasStableIds(true)
        }
        recyclerView.apply {
            adapter = accountMenuAdapter
            layoutManager = LinearLayoutManager(this@AccountActivity, RecyclerView.VERTICAL, false)
        }

        balanceText = findViewById(R.id.balanceText)
        balanceDetail = findViewById(R.id.account_balanceDetail)
        accountId = findViewById(R.id.account_accountId)
        errorMessage = findViewById(R.id.account_error)

        setSupportActionBar(findViewById<Toolbar>(R.id.account_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        balanceFetchedReceiver = BalanceFetchedReceiver(this)

        balanceContainer = findViewById(R.id.account_balanceContainer)
        // Tapping the balance header asks the presenter for a fresh balance.
        balanceContainer.setOnClickListener { presenter.updateBalance() }

        // Paired with trackScreenClosed in onDestroy, once per activity instance.
        presenter.trackScreenOpened()
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this.preferenceChangeListener)
        TraceMachine.exitMethod()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops presenter subscriptions so no view callback reaches a destroyed activity.
        presenter.unsubscribeObservers()
        presenter.trackScreenClosed()
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request code with this result code closes the screen; any other combination
        // keeps it open.
        if (requestCode == LOGIN_SCREEN_REQUEST_CODE && resultCode == RESULT_LOGIN_SUCCESS) {
            finish()
        }
    }

    override fun onItemClicked(accountEntry: AccountEntry) {
        presenter.entrySelected(accountEntry)

        // findResourceId returns 0 when the title names no string resource. In that case the raw
        // title is tracked, so an entry titled "x" without a resource is tracked as "x".
        val titleResId = ResourceLookup.findResourceId(this, accountEntry.title)
        val title = if (titleResId == 0) accountEntry.title else getString(titleResId)
        presenter.trackEntrySelected(title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.account_logout -> {
                // With forget-me active, the item opens the confirmation dialog; otherwise it logs
                // out at once without a dialog.
                if (forgetMeVisible) {
                    addFragmentIfMissing(ForgetMeDialog(), ForgetMeDialog.TAG)
                } else {
                    presenter.logOut()
                }
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val logoutMenuItem: MenuItem = menu.findItem(R.id.account_logout)
        // The title is recomputed each time the menu is prepared; showLogout and showForgetMe
        // force this through invalidateOptionsMenu.
        logoutMenuItem.setTitle(
            if (forgetMeVisible) {
                R.string.account_forgetMe
            } else {
                R.string.account_logout
            }
        )
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // On return to the screen, the presenter may close it if the user logged out meanwhile,
        // and the login-preference entry is refreshed.
        presenter.dismissScreenIfLoggedOut()
        accountMenuAdapter.updateLoginPreferencesEntry()
    }

    override fun onBackPressed() {
        // Back is routed to the presenter, which can leave through performBackPress.
        presenter.onTryingToLeaveScreen()
    }

    override fun performBackPress() {
        // Calls super directly, so it bypasses the override above and cannot loop back into the
        // presenter.
        super.onBackPressed()
    }

    public override fun onStart() {
        // Paired with activityStopped in onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        // Registered in onStart and unregistered in onStop, so balance broadcasts are handled only
        // while the screen is visible. Only this app's own alarm sends them: Android 13 and later
        // are told so (Android 14 requires it).
        val fetchBalanceFilter = IntentFilter(AccountConfigurator.accountConfiguration().accountActions.fetchBalance)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.balanceFetchedReceiver, fetchBalanceFilter, RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(this.balanceFetchedReceiver, fetchBalanceFilter)
        }
        // Runs on every onStart, so the configured menu is sent to the view each time the screen
        // becomes visible.
        presenter.startPresenting(AccountConfigurator.accountConfiguration().accountMenu)
    }

    public override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        // Matches the registerReceiver call in onStart.
        this.unregisterReceiver(this.balanceFetchedReceiver)
    }

    override fun initMenu(accountMenu: AccountMenu) {
        accountMenuAdapter.setData(accountMenu)
    }

    override fun showAccountDetails(accountMe: AccountMe) {
        // The greeting string is formatted with the first name from the account response.
        supportActionBar?.setTitle(getString(R.string.account_menuGreeting, accountMe.firstName))
        accountId.text = accountMe.accountNumber
    }

    override fun showAccountDetailsError() {
        supportActionBar?.setTitle(R.string.account_menuGreetingError)
        accountId.text = getString(R.string.account_unknownId)
    }

    override fun showLoggingOut() {
        // A null first name is passed to the dialog as an empty string.
        val name = AccountInfoRepositoryInjector.accountInfoRepository().getAccountInfo().firstName
        addFragmentIfMissing(LogoutDialog.newInstance(name.orEmpty()), LogoutDialog.TAG)
    }

    override fun dismiss() {
        finish()
    }

    override fun showBalanceOf(balance: String?) {
        balanceContainer.setBackgroundResource(R.color.accountModule_accountBackgroundHeader)
        balanceText.visibility = View.VISIBLE
        balanceDetail.visibility = View.VISIBLE
        errorMessage.visibility = View.GONE

        balanceDetail.text = balance
    }

    override fun showBalanceError() {
        balanceContainer.setBackgroundResource(R.color.accountModule_accountBackgroundError)
        balanceText.visibility = View.GONE
        balanceDetail.visibility = View.GONE
        errorMessage.visibility = View.VISIBLE

        errorMessage.setText(R.string.account_balanceContactCustomerServices)
    }

    override fun showLogout() {
        forgetMeVisible = false
        invalidateOptionsMenu()
    }

    override fun showForgetMe() {
        forgetMeVisible = true
        invalidateOptionsMenu()
    }

    /**
     * Lets BalanceFetchedReceiver turn a balance broadcast into a presenter refresh.
     */
    override fun callForBalanceUpdate() {
        presenter.updateBalance()
    }

    override fun onCancel() {
        // Dialog cancel follows the same presenter-controlled path as the back button.
        onBackPressed()
    }

    override fun onLogout() {
        // The dialog's confirmation runs forgetMe, not a plain logOut.
        presenter.forgetMe()
    }

    override fun showInAppWeb(url: String) {
        (inAppWebNavigator as ActivityNavigatorImpl).openInAppWeb(this, url)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returns, for example after a dialog or another window, so the logout or forget-me
        // choice is re-evaluated.
        if (hasFocus) {
            presenter.updateLogoutOrForgetMetStatus()
        }
    }

    override fun showWaitForLogoutMessage() {
        Toast.makeText(this, R.string.wait_for_full_logout, Toast.LENGTH_SHORT).show()
    }

    private fun addFragmentIfMissing(fragment: DialogFragment, tag: String) {
        // The tag lookup prevents a second copy when the user taps again while the dialog is
        // shown. The dialog is added as a normal fragment over android.R.id.content and put on the
        // back stack, so Back removes it.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.commit {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                addToBackStack(null)
                add(android.R.id.content, fragment, tag)
            }
        }
    }

    companion object {
        /**
         * Codes compared in onActivityResult to close the screen after a successful login.
         */
        private const val LOGIN_SCREEN_REQUEST_CODE = 1245
        private const val RESULT_LOGIN_SUCCESS = -124
    }
}
