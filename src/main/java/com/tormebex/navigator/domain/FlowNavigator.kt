/*
 * Chains FlowStep objects into a sequence that runs against a host activity. addFlow wraps each
 * previous step's stop so that stopping it starts the next step with its result. build wraps the
 * last step's stop so it also ends the navigation. notifyFlowFinished stores a step's result and
 * arms its stop, which proceed later invokes. The final result goes to onNavigationFinished or is
 * held until a callback is set, and release clears the host and callbacks.
 */
package com.tormebex.navigator.domain

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import base.BaseActivity
import flowcontext.FlowContext
import flow.FlowBuilder
import flow.FlowStep
import flow.Navigator
import navigation.FlowStatePublisher
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A class in charge of orchestrating the association between a number of [BaseActivity] interdependent
 *
 * FlowNavigator will hold enough information to inject interdependent [BaseActivity] that will do
 * the following:
 *    - Inject its decorated activity when it navigate to it
 *    - Listen to [BaseActivity.finish] event
 *    - Trigger [BaseActivity.finish] internally
 *    - Continue the [Navigator] flow
 *    - Finish flow nav when the [FlowStep] is finished
 */
class FlowNavigator internal constructor(
    internal val statePublisher: FlowStatePublisher
) : Navigator, FlowBuilder, LifecycleObserver {
    private val flows = mutableListOf<FlowStep>()
    /**
     * The stop that proceed will run next; it is null until a step is notified finished or
     * skipped.
     */
    private var pendingStop: (() -> Bundle)? = null
    private var navigationFinishedCallback: ((Bundle) -> Unit)? = null
    /**
     * Holds a finished result when no callback was set; Bundle.EMPTY means nothing is waiting.
     */
    private var flowNavigatorResult: Bundle = Bundle.EMPTY
    /**
     * Starts true; build flips it so the last stop is wrapped only on the first build that has
     * flows.
     */
    private val started = AtomicBoolean(true)
    private var host: BaseActivity? = null

    /**
     * Installed on every added step; a skipped step's result is always empty, so the next step
     * starts with an empty bundle.
     */
    private val skip: (FlowStep) -> Unit = { flow ->
        statePublisher.flowSkipped(flow)
        flow.result = Bundle.EMPTY
        if (pendingStop == null) {
            flow.stop()
        } else {
            // continue from the skipped flow's stop
            pendingStop = flow.stop
            pendingStop?.invoke()
        }
    }

    override var onNavigationFinished: ((Bundle) -> Unit)?
        get() = navigationFinishedCallback
        set(value) {
            navigationFinishedCallback = value
            // A callback set after navigation has finished gets the stored result at once.
            if (flowNavigatorResult != Bundle.EMPTY) {
                navigationFinishedCallback?.invoke(flowNavigatorResult)
            }
        }

    override fun addFlow(flow: FlowStep): FlowBuilder {
        if (flows.isNotEmpty()) {
            // For steps A then B, A's stop becomes: run A's old stop, start B with its result if a
            // host exists, then return that result.
            val stop = flows.last().stop
            flows.last().stop = {
                val result = stop()
                host?.let { flow.start(FlowContext(it, result)) }
                result
            }
        }
        flow.skip = skip
        flows.add(flow)
        statePublisher.flowAdded(flow)
        return this
    }

    private fun finishNavigation(result: Bundle) {
        when (onNavigationFinished) {
            null -> flowNavigatorResult = result
            else -> onNavigationFinished?.invoke(result)
        }
        statePublisher.navigationFinish()
        release()
    }

    /**
     * Observes [activity]'s lifecycle and, on the first build, makes the last flow's stop
     * finish the navigation.
     */
    override fun build(activity: BaseActivity): Navigator = apply {
        activity.lifecycle.addObserver(this)
        host = activity
        if (flows.isNotEmpty() && started.getAndSet(false)) {
            val oldStop = flows.last().stop
            // Pairs the old stop with its wrapper so that a pendingStop still pointing at the old
            // function can be redirected.
            val beforeStop = oldStop to {
                val result = oldStop()
                finishNavigation(result)
                result
            }
            flows.last().stop = beforeStop.second
            // Without this redirect, proceed would run the unwrapped stop and finishNavigation
            // would never be called.
            if (beforeStop.first == pendingStop) {
                pendingStop = beforeStop.second
            }
            flows.forEach {
                statePublisher.hookToFlowStart(it)
                statePublisher.hookToFlowStop(it)
            }
        }
        statePublisher.navigationReady()
    }

    override fun notifyFlowFinished(viewClass: Class<out BaseActivity>, result: Bundle) {
        // Only the first step whose view matches is updated; an unknown class changes nothing.
        flows.find { it.view == viewClass }?.let {
            it.result = result
            pendingStop = it.stop
        }
    }

    override fun proceed() {
        pendingStop?.invoke()
    }

    override fun startNavigation() {
        statePublisher.navigationStart()
        if (flows.isNotEmpty()) {
            // No step starts unless build has already set the host.
            host?.let { flows.first().start(FlowContext(it, Bundle.EMPTY)) }
        } else {
            // With no flows, navigation finishes at once with an empty result.
            finishNavigation(Bundle.EMPTY)
        }
    }

    override fun finish() {
        host?.finish()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun destroy() {
        release()
    }

    private fun release() {
        // Called both after finishing and on ON_DESTROY; afterwards proceed does nothing until
        // another step is notified finished or skipped.
        host?.lifecycle?.removeObserver(this)
        host = null
        pendingStop = null
        onNavigationFinished = null
    }
}
