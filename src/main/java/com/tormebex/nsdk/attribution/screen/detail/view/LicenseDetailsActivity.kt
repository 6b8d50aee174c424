package com.tormebex.nsdk.attribution.screen.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.attribution.model.LicenseInfo
import attribution.copyright.CopyrightGenerator
import copyright.contract.CopyrightScreenPresenter
import copyright.contract.CopyrightScreenView
import copyright.presenters.PresenterFactory
import sdk.AttributionSdk
import who.whsportsbookitaly.R

@Instrumented
class LicenseDetailsActivity : BaseActivity(), TraceFieldInterface {
    companion object {
        private const val EXTRA_LICENSE = "com.tormebex.nsdk.attribution.extra.LICENSE"

        /**
         * The LicenseInfo travels as a Parcelable extra under EXTRA_LICENSE, and license reads it
         * back from that same key.
         */
        fun getIntent(context: Context, license: LicenseInfo): Intent {
            return Intent(context, LicenseDetailsActivity::class.java)
                .putExtra(EXTRA_LICENSE, license)
        }
    }

    /**
     * This is resolved on first use in onCreate, when the launching intent is already set.
     */
    private val license: LicenseInfo by lazy {
        intent.getParcelableExtra<LicenseInfo>(EXTRA_LICENSE)
    }
    private val copyrightsProvider: CopyrightGenerator by lazy { CopyrightGenerator(this) }
    /**
     * lazy creates one presenter per activity instance, bound to an ActivityView of this activity.
     */
    private val presenter: CopyrightScreenPresenter by lazy { PresenterFactory.INSTANCE.getPresenter(ActivityView()) }

    // No trace is kept; methods are entered without one
    override fun _nr_setTrace(trace: Trace) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LicenseDetailsActivity")
        // Retries until the traced method has been entered
        while (true) {
            try {
                TraceMachine.enterMethod(null, "LicenseDetailsActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attribution_activity_details)
        AttributionSdk.logger.d("UI", "Attribution details activity created")
        // setContentView runs first, so the layout's fragment exists if the presenter calls back
        // into ActivityView during this call.
        presenter.onScreenCreated(savedInstanceState, copyrightsProvider, license)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        TraceMachine.exitMethod()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning true marks the navigation as handled. Any closing happens through
        // ActivityView.closeScreen.
        presenter.onHeaderBackButtonClick()
        return true
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }
    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    inner class ActivityView: CopyrightScreenView {
        override fun closeScreen() {
            AttributionSdk.logger.i("UI", "Attribution details activity closed")
            finish()
        }

        override fun setHeaderTitle(title: String) {
            supportActionBar?.title = title
        }

        /**
         * The cast requires that the layout's attribution_fragment_details is a
         * LicenseDetailsFragment. If no fragment has that id, the cast throws.
         */
        override fun setFragmentCopyrights(copyrights: String) {
            (supportFragmentManager.findFragmentById(R.id.attribution_fragment_details) as LicenseDetailsFragment)
                .also {
                    AttributionSdk.logger.i("UI", "Copyrights set in details fragment")
                }
                .setCopyrights(copyrights)
        }
    }
}
