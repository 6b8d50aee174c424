/*
 * Hosts the special-offers screen, which the companion start launches for a result with a fade.
 * The screen tells the navigator the flow is finished when the user backs out or when notification
 * setup ends. onCreate wraps its setup in a trace method, and the base context is rebuilt with a
 * forced locale. onStart and onStop report visibility to the application state monitor.
 */
package com.tormebex.specialoffers.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import base.BaseActivity
import app.display.setRotationStrategy
import app.locale.LocaleContextHelper
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import navigation.NavigatorProvider
import notificationsetup.NotificationSettingsSetupListener
import who.whsportsbookitaly.R

@Instrumented
class SpecialOffersActivity : BaseActivity(), NotificationSettingsSetupListener, TraceFieldInterface {

    companion object {
        fun start(activity: AppCompatActivity) {
            // Uses request code 0, and the fade pair replaces the default transition for this
            // launch only.
            activity.startActivityForResult(Intent(activity, SpecialOffersActivity::class.java), 0)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Resolved on first use without locking; it is read only from the main-thread callbacks below.
     */
    private val navigable by lazy(LazyThreadSafetyMode.NONE) { NavigatorProvider.get() }

    // The screen keeps no trace state of its own.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(with(LocaleContextHelper) { createBaseContextWithForcedLocale(newBase) })
    }

    override fun onBackPressed() {
        // Notifies the navigator before super finishes the activity, so the flow learns this step
        // ended.
        navigable.notifyFlowFinished(SpecialOffersActivity::class.java)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SpecialOffersActivity")
        // Entering the trace is retried until it succeeds.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "SpecialOffersActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activitiy_notification_settings)
        // When the resource flag is false, the layout also extends under the navigation bar; when
        // it is true, only the stable and fullscreen layout flags are set.
        window.decorView.systemUiVisibility =
                if (!resources.getBoolean(R.bool.push_use_window_insets)) View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setRotationStrategy()
        // Closes the trace method entered at the top of onCreate.
        TraceMachine.exitMethod()
    }

    override fun onNotificationSettingsSetupEnd() {
        navigable.notifyFlowFinished(SpecialOffersActivity::class.java)
        finish()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

}
