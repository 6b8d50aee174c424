/*
 * Hosts the over-the-air update screen that the flow step opens. onCreate hands the screen to the
 * update manager, and the outcome comes back through onActivityResult to its onResult. A false
 * outcome triggers the component update check, after which the navigator is told the flow finished
 * and the activity closes. Lifecycle and creation calls also report to New Relic.
 */
package com.tormebex.ota.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import base.BaseActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import flow.Navigator
import kotlin.LazyThreadSafetyMode.NONE
import navigation.NavigatorProvider
import app.ota.OverTheAirManager
import app.ota.OverTheAirUpdate

@Instrumented
internal class OverTheAirUpdateActivity : BaseActivity(), TraceFieldInterface {
    /**
     * Lazy without locking; both delegates are touched only from main-thread lifecycle callbacks.
     */
    private val navigable: Navigator by lazy(NONE) { NavigatorProvider.get() }
    private val overTheAirUpdate: OverTheAirUpdate by lazy(NONE) { OverTheAirManager() }

    // Required by New Relic instrumentation.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun onBackPressed() {
        // Reported before super, so the navigator learns the flow ended before the back press
        // closes the activity.
        navigable.notifyFlowFinished(OverTheAirUpdateActivity::class.java)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("OverTheAirUpdateActivity")
        TraceMachine.enterMethod(null, "OverTheAirUpdateActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        overTheAirUpdate.showOtaScreen(this)
        // Closes the method trace opened above, so it spans the showOtaScreen call.
        TraceMachine.exitMethod()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        overTheAirUpdate.onResult(requestCode, resultCode) {
            when (it) {
                false -> overTheAirUpdate.checkComponentUpdate(this) {
                    navigable.notifyFlowFinished(OverTheAirUpdateActivity::class.java)
                    finish()
                }
                // A true outcome leaves the activity open, and nothing finishes the flow here.
                true -> Unit
            }
        }
    }

    companion object {
        fun start(activity: AppCompatActivity) {
            // Request code 0 delivers this activity's result to the calling activity's
            // onActivityResult.
            activity.startActivityForResult(Intent(activity, OverTheAirUpdateActivity::class.java), 0)
            // Zero resources turn off the opening animation.
            activity.overridePendingTransition(0, 0)
        }
    }
}
