/*
 * Hosts the geolocation fragment in a full-screen activity that is started for a result. It
 * finishes with RESULT_OK when the fragment reports a result, or with RESULT_CANCELED on back. The
 * fragment is looked up in the container before a new one is made, so after recreation the
 * restored instance is reused, and it is added only on a first creation. Permission results go to
 * the fragment as well, and onCreate, start and stop are reported to the tracing agent.
 */
package com.tormebex.geolocation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.display.setRotationStrategy
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.nsdk.geolocation.view.GeolocationFragment
import navigation.NavigatorProvider
import base.BaseActivity
import flow.Navigator
import kotlin.LazyThreadSafetyMode.NONE
import who.whsportsbookitaly.R

@Instrumented
class GeolocationActivity : BaseActivity(), TraceFieldInterface {

    /**
     * NONE skips locking, and every shown access comes from activity callbacks.
     */
    private val navigable: Navigator by lazy(NONE) { NavigatorProvider.get() }

    private val geolocationScreen: GeolocationFragment by lazy(NONE) {
        // Returns the fragment the manager restored after recreation, or else a new one, which
        // onCreate adds only when savedInstanceState is null.
        supportFragmentManager.findFragmentById(R.id.geolocation_container) as? GeolocationFragment
            ?: GeolocationFragment()
    }

    // The trace is not kept; onCreate enters its method trace without a parent
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing(GeolocationActivity::class.java.simpleName)
        TraceMachine.enterMethod(null, "GeolocationActivity#onCreate", null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geolocation)
        // Lets the layout extend under the system bars while the insets stay stable.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.geolocation_container, geolocationScreen)
                .commit()
        }

        // This is assigned on every onCreate, recreations included, so the current activity
        // instance reports success, tells the navigator that this flow is done, and then closes.
        geolocationScreen.onGeolocationResult = {
            setResult(Activity.RESULT_OK, Intent())
            navigable.notifyFlowFinished(javaClass)
            finish()
        }
        setRotationStrategy()
        TraceMachine.exitMethod()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        geolocationScreen.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        fun start(activity: AppCompatActivity) {
            // Request code 1000 is the code the calling activity gets back in onActivityResult for
            // this screen.
            activity.startActivityForResult(
                Intent(activity, GeolocationActivity::class.java),
                1000
            )
            // This has to follow the start call so that the fade applies to the transition that
            // was just started.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }
}
