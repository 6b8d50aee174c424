/*
 * Decides when a flow starts whether to show the over-the-air update screen. With force update on,
 * a pending app update opens the update activity. Otherwise the component update check runs, and
 * the step is skipped when it finishes. With force update off, the step is skipped at once.
 */
package com.tormebex.ota.flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tormebex.ota.view.OverTheAirUpdateActivity
import flow.FlowStep
import flowcontext.FlowContext
import app.ota.OverTheAirManager
import app.ota.OverTheAirUpdate
import app.preferences.PreferencesHolder

internal class OverTheAirUpdateFlow(
    isForceUpdateEnabled: () -> Boolean,
    overTheAirUpdate: () -> OverTheAirUpdate,
    showOTA: (AppCompatActivity) -> Unit
) : FlowStep {
    constructor() : this(
        isForceUpdateEnabled = PreferencesHolder.preferences::isForceUpdateEnabled,
        overTheAirUpdate = ::OverTheAirManager,
        showOTA = OverTheAirUpdateActivity.Companion::start
    )

    override val view: Class<out AppCompatActivity> = OverTheAirUpdateActivity::class.java
    override var result: Bundle = Bundle.EMPTY
    /**
     * Must be assigned before start runs, because both branches can call it; reading it while
     * unset throws.
     */
    override lateinit var skip: (FlowStep) -> Unit

    override var start: (FlowContext) -> Unit = { context ->
        if (isForceUpdateEnabled()) {
            val ota = overTheAirUpdate()
            ota.checkAppUpdate(context.rootActivity) { appUpdates ->
                if (appUpdates) {
                    // The step is not skipped here; it stays current while the update activity is
                    // shown.
                    showOTA(context.rootActivity)
                } else {
                    ota.checkComponentUpdate(context.rootActivity) {
                        // Inside this property-initializer lambda, this is the flow step itself,
                        // so the navigator skips this step.
                        skip(this)
                    }
                }
            }
        } else {
            skip(this)
        }
    }

    override var stop: () -> Bundle = { result }
}
