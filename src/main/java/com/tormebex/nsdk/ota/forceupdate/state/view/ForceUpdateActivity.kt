/*
 * Hosts the force-update screen. It restores the last download state from the saved bundle, builds
 * the SDK view model with it, and then watches StateViewModel's state stream, finishing with
 * RESULT_OK once that state becomes DownloadState.Unknown. Each observed state is kept in
 * currentState, so onSaveInstanceState can store it through PersistentState and the next onCreate
 * can hand it back as the initial state. Back presses go first to the first attached fragment when
 * it is a BackPressListener. onCreate, onStart and onStop also report to New Relic tracing and
 * application-state monitoring.
 */
package com.tormebex.nsdk.ota.forceupdate.state.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.nsdk.ota.forceupdate.state.viewmodel.StateViewModel
import base.BaseActivity
import config.StyleConfig
import kotlin.LazyThreadSafetyMode
import messages.ErrorMessages
import app.navigation.BackPressListener
import app.services.SdkViewModel
import app.viewmodel4.ViewModelFactory
import stateprovider.StateViewModelFactory
import download.state.DownloadState
import download.state.PersistentState
import who.whsportsbookitaly.R

@Instrumented
internal class ForceUpdateActivity : BaseActivity(), TraceFieldInterface {

    /**
     * This is an unsynchronized lazy, first touched by the observe call in onCreate on the main
     * thread, after super.onCreate has run.
     */
    private val viewModel: StateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, StateViewModelFactory())
                .get(StateViewModel::class.java)
    }

    /**
     * Null until a state is restored or observed, and while it is null nothing is saved.
     */
    private var currentState: DownloadState? = null

    // Required by New Relic instrumentation.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onBackPressed() {
        // The press counts as handled only when the first fragment is a BackPressListener whose
        // onBackPressed returns true. With no fragments, or a fragment that is not a listener, the
        // result is false and the default back behaviour runs.
        val handled = supportFragmentManager
            .fragments
            .firstOrNull()
            ?.let { currentFragment ->
                currentFragment is BackPressListener
                    && currentFragment.onBackPressed()
            }
            ?: false

        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("ForceUpdateActivity")
        TraceMachine.enterMethod(null, "ForceUpdateActivity#onCreate", null)
        super.onCreate(savedInstanceState)

        // On a fresh start the bundle is null, so the state stays null. After recreation, the
        // parcelled PersistentState is turned back into a DownloadState.
        currentState =
            savedInstanceState?.getParcelable<PersistentState>(KEY_CURRENT_STATE)?.toState()
        val initState = currentState

        // Creates the SDK view model in this activity's store
        ViewModelProvider(this, ViewModelFactory(this, initState))
            .get(SdkViewModel::class.java)

        // checkNotNull throws IllegalStateException if baseContext is null.
        val context = checkNotNull(baseContext)
        // Falls back to the default configuration while none is set
        if (ErrorMessages.current == StyleConfig.EMPTY) {
            ErrorMessages.current = StyleConfig.default(context)
        }
        setContentView(R.layout.ota_activity_force_update)

        // When the resource is true, the layout only extends under the status bar. Otherwise it is
        // also laid out as if the navigation bar were hidden.
        window.decorView.systemUiVisibility = if (resources.getBoolean(R.bool.ota_use_window_insets)) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Delivery is tied to this activity's lifecycle and arrives on the main thread, because
        // StateViewModel uses postValue.
        viewModel.state.observe(this, Observer { state ->
            currentState = state
            // Unknown closes the screen and reports RESULT_OK to the caller.
            if (state is DownloadState.Unknown) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        TraceMachine.exitMethod()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Mirrors the nullable read in onCreate, so a screen that has seen no state restores with
        // none.
        currentState?.let {
            outState.putParcelable(KEY_CURRENT_STATE, PersistentState.fromState(it))
        }
    }

    companion object {

        /**
         * The same key is used for both saving and restoring the state.
         */
        private const val KEY_CURRENT_STATE = "com.tormebex.nsdk.ota.forceupdate.STATE"

        /**
         * The intent carries no extras, so the starting state comes only from a saved bundle or
         * the view model.
         */
        fun getIntent(context: Context): Intent = Intent(
            context,
            ForceUpdateActivity::class.java
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, so the monitor sees when this screen becomes
        // visible and hidden.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
