package com.tormebex.deeplinks

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import deeplink.DeepLinkManager

/**
 * Entry point for handled deep links.
 *
 * Receives the deep link and forwards it to the handling activity provided by [DeepLinkManager].
 */

@Instrumented
class DeepLinkActivity : Activity(), TraceFieldInterface {

    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /**
     * Open the current handled deep link by the activity (DeepLinkActivity).
     * Then starts the handling activity passing the deep link as data and finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation, including forwarding, falls
        // inside the trace.
        TraceMachine.startTracing("DeepLinkActivity");
        TraceMachine.enterMethod(null, "DeepLinkActivity#onCreate", null);
        super.onCreate(savedInstanceState)
        // With no data Uri nothing is started, but the activity still finishes.
        val uri = intent?.data
        uri?.let {
            val injector = DeepLinkManager.getInstance() // Gets Deep Link Manager
            startActivity(
                Intent(
                    applicationContext, injector.handlingActivity // Starts Deep Link handling activity
                ).apply {
                    // The handling activity receives the same Uri unchanged as its data.
                    data = it
                }
            )
        }
        // Runs on every path, so this activity never remains on the back stack.
        finish()
        // Must stay last to pair with enterMethod above.
        TraceMachine.exitMethod();
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
