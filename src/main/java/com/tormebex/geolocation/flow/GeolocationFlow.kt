/*
 * Acts as a flow step that lets the flow continue only when geolocation is disabled or the
 * location check allows access, and otherwise shows the block screen. Its dependencies are
 * injected as functions, and the no-argument constructor wires in the default preferences,
 * checker, block activity and UI-thread poster.
 */
package com.tormebex.geolocation.flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tormebex.geolocation.domain.GeoChecker
import com.tormebex.geolocation.view.GeolocationActivity
import flow.FlowStep
import flowcontext.FlowContext
import app.geolocation.flow.SkipFlowRunnable
import geocheck.GeoCheck
import app.preferences.PreferencesHolder

class GeolocationFlow(
    isGeolocationEnabled: () -> Boolean,
    locationChecker: (AppCompatActivity) -> GeoCheck,
    showGeolocationBlock: (AppCompatActivity) -> Unit,
    postOnUiThread: (AppCompatActivity, (FlowStep) -> Unit, FlowStep) -> Unit
) : FlowStep {

    constructor() : this(
        PreferencesHolder.preferences::isGeolocationEnabled,
        { GeoChecker(it) },
        { GeolocationActivity.start(it) },
        { activity, skipFunction, flowStep ->
            activity.runOnUiThread(
                SkipFlowRunnable(skipFunction, flowStep)
            )
        }
    )

    override var start: (FlowContext) -> Unit = {
        if (!isGeolocationEnabled()) {
            // When geolocation is disabled, skip is called directly on the calling thread; on the
            // allowed path, skip is handed to postOnUiThread instead.
            skip(this)
        } else locationChecker(it.rootActivity)
            .checkLocation { allowed ->
                if (allowed) {
                    postOnUiThread(it.rootActivity, skip, this)
                } else {
                    // On a blocked result, skip is never called, so the flow does not advance past
                    // this step.
                    showGeolocationBlock(it.rootActivity)
                }
            }
    }
    /**
     * The flow must assign skip before start runs; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var skip: (FlowStep) -> Unit
    override var stop = { result }
    override val view: Class<out AppCompatActivity> = GeolocationActivity::class.java
    override var result: Bundle = Bundle.EMPTY

}
