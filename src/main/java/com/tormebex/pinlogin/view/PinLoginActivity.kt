/*
 * Shows the PIN check screen and turns its results into login actions and navigation. onCreate
 * sets up the fragment, builds a LoginPresenter that gets this activity as its callback target,
 * and subscribes to the pinEvent stream of the activity-scoped PinViewModel. Each PIN event calls
 * the matching presenter method. The presenter then calls back into navigate,
 * navigateUsingPredefinedAction or one of the two error displays, and pushes screen states through
 * triggerPinStateAction. Dismissing the snackbar or the error dialog calls loginErrorDismissed,
 * and start and stop are reported to ApplicationStateMonitor.
 */
package com.tormebex.pinlogin.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.tormebex.login.domain.injector.authorizationWrappedActionFactory
import com.tormebex.login.domain.injector.invalidCredentialsActionFactory
import com.tormebex.login.domain.injector.LoginStrategyInjector
import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.fragment.CompositeFragmentFactory
import com.tormebex.login.view.LoginErrorDialogFragment
import com.tormebex.pin.presentation.fragments.PinVerifierFragment
import com.tormebex.util.model.ExposedAction

import base.BaseActivity

import analytics3.AccountAnalyticsHolder
import analytics3.AccountConfigurator
import services.ActionDispatcherProvider
import services.ActionFactories
import actions.ActionDispatcher
import actions.ActionDispatcher as ExposedActionDispatcher
import event.EventObserver
import app.fragment.FragmentFactoryProvider
import app.fragment.SolmeTroProviders
import preferenceswitch.LoginPreferenceSwitcherInjector as LoginPreferenceSwitchers
import app.login3.LoginNavigator
import app.login3.LoginPresenter
import app.login3.PinStateHandler
import app.pinsetup.PinSnackbarCallback
import app.pin.state.PinEvent
import app.pin.state.PinScreenState
import pin2.PinViewModel
import who.whsportsbookitaly.R

@Instrumented
class PinLoginActivity : BaseActivity(),
    LoginNavigator,
    LoginErrorDialogFragment.LoginErrorActionListener,
    PinSnackbarCallback.PinSnackbarListener,
    PinStateHandler {

    private val actionDispatcher: ActionDispatcher = ActionDispatcherProvider.instance
    private val loginErrors: Map<String, ErrorData> = AccountConfigurator.accountConfiguration().zendabexConfiguration.loginErrors
    private val snackbarCallback = PinSnackbarCallback(this)
    private val compositeFragmentFactory: CompositeFragmentFactory = FragmentFactoryProvider.compositeFragmentFactory()

    private lateinit var pinVerifierFragment: PinVerifierFragment
    private lateinit var presenter: LoginPresenter
    private lateinit var sharedPinViewModel: PinViewModel

    companion object {
        /**
         * Each factory sets only one of these two extras, and onCreate reads both.
         */
        private const val EXTRA_EXPOSED_ACTION = "extra_exposed_action"
        private const val EXTRA_INTENT_ACTION = "extra_intent_action"

        /**
         * Setting the package to the caller's own one keeps the intent inside the app, and
         * NEW_TASK lets a non-activity context start it. A null action is still stored, so
         * getSerializableExtra returns null later.
         */
        @JvmStatic
        fun pinLoginIntent(context: Context, action: ExposedAction? = null) =
            Intent(context, PinLoginActivity::class.java).apply {
                `package` = context.packageName
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_EXPOSED_ACTION, action)
            }

        /**
         * The given Intent is stored whole and started as-is by navigateUsingPredefinedAction once
         * login succeeds.
         */
        @JvmStatic
        fun pinLoginIntent(context: Context, nextIntentAction: Intent) =
            Intent(context, PinLoginActivity::class.java).apply {
                `package` = context.packageName
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_INTENT_ACTION, nextIntentAction)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, because the FragmentManager rebuilds saved
        // fragments during that call and uses whatever factory is set at that moment.
        supportFragmentManager.fragmentFactory = compositeFragmentFactory.fragmentFactory()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pin_login)

        // A new verifier fragment is made on every onCreate, and replace swaps out any fragment
        // restored into the container.
        pinVerifierFragment = PinVerifierFragment()

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, pinVerifierFragment)
            .commit()

        val loginStrategy = LoginStrategyInjector.autoLoginStrategy(
            "pin page auto-login",
            SolmeTroProviders.solmeTroProvider(supportFragmentManager)
        )
        val homeActionFactory = ActionFactories.openInHomeActionFactory()
        val authorizationActionFactory = authorizationWrappedActionFactory()
        val invalidCredentialsActionFactory = invalidCredentialsActionFactory()
        val loginPreferenceSwitcher = LoginPreferenceSwitchers.loginPreferenceSwitcher()

        // The activity is passed in two positions, so the presenter calls back through the
        // interfaces it implements. The last argument is true only when the activity was launched
        // through the Intent overload.
        presenter = LoginPresenter(
            this,
            loginStrategy,
            homeActionFactory,
            authorizationActionFactory,
            invalidCredentialsActionFactory,
            loginPreferenceSwitcher,
            AccountConfigurator.accountConfiguration().linksConfiguration.accountRecovery,
            loginErrors,
            this,
            AccountAnalyticsHolder.accountPinAnalytics(),
            intent.getSerializableExtra(EXTRA_EXPOSED_ACTION) as ExposedAction?,
            intent.hasExtra(EXTRA_INTENT_ACTION)
        )

        // Scoping the ViewModel to the activity lets fragments that ask the activity for
        // PinViewModel get the same instance, so their events arrive here.
        sharedPinViewModel = ViewModelProvider(this).get(PinViewModel::class.java).apply {
            pinEvent.observe(this@PinLoginActivity, EventObserver { pinEvent ->
                handlePinEvent(pinEvent)
            })
        }
    }

    private fun handlePinEvent(pinEvent: PinEvent) = when (pinEvent) {
        is PinEvent.AccountRecovery -> presenter.startAccountRecovery()
        is PinEvent.PinVerified -> presenter.startLogin()
        is PinEvent.ManualLogin -> presenter.startCredentialsLogin()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun triggerPinStateAction(pinStateAction: PinScreenState) {
        sharedPinViewModel.postPinStateAction(pinStateAction)
    }

    /**
     * runOnUiThread makes the dispatch and finish happen on the main thread, whatever thread the
     * presenter calls from. With a null action the activity just finishes.
     */
    override fun navigate(action: ExposedAction?) {
        runOnUiThread {
            action?.run { (actionDispatcher as ExposedActionDispatcher).dispatch(this, this@PinLoginActivity) }
            finish()
        }
    }

    override fun navigateUsingPredefinedAction() {
        runOnUiThread {
            startActivity(intent.getParcelableExtra(EXTRA_INTENT_ACTION))
            finish()
        }
    }

    /**
     * The snackbar sits on the fragment container, and its callback sends dismissal to
     * onPinSnackbarDismissed.
     */
    override fun showDefaultLoginErrorMessage() {
        val snackbar = Snackbar.make(
            findViewById<FrameLayout>(R.id.container),
            R.string.account_failureLoggingIn,
            Snackbar.LENGTH_LONG
        )

        snackbar.setAction(
            R.string.pin_try_again,
            SnackbarRetryListener(snackbar, this)
        )
            .addCallback(snackbarCallback)
            .show()
    }

    override fun showZendabexLoginErrorMessage(errorData: ErrorData) {
        // The dialog is built from the ErrorData the presenter picked, and the listener methods
        // below get its confirm and dismiss results.
        val errorDialog = LoginErrorDialogFragment.DialogInjector.loginErrorDialog(errorData)
        errorDialog.show(
            supportFragmentManager,
            "loginErrorDialogFragment"
        )
    }

    override fun onErrorConfirmed() {

    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    // Snackbar listener
    override fun onPinSnackbarDismissed(snackbar: Snackbar?, event: Int) {
        // The callback is removed before the presenter is told, so this snackbar does not report a
        // dismissal a second time.
        snackbar?.apply {
            snackbarCallback?.let { this.removeCallback(it) }
        }
        presenter.loginErrorDismissed()
    }

    /* LoginErrorDialogFragment.LoginErrorActionListener */
    override fun onErrorDismissed() {
        presenter.loginErrorDismissed()
    }

    /**
     * Tapping retry removes the callback first, so the dismissal caused by the tap does not also
     * call loginErrorDismissed, and then starts the login again.
     */
    private class SnackbarRetryListener(
        private val snackbar: Snackbar,
        private val activity: PinLoginActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            snackbar.removeCallback(activity.snackbarCallback)
            activity.presenter.startLogin()
        }
    }
}
