/*
 * Turns navigation callbacks into State values and hands each one to every registered listener, in
 * the order the listeners were added. Flow starts and stops are reported by wrapping the flow's
 * own start and stop lambdas, so those events fire only when a wrapped lambda is actually invoked.
 */
package com.tormebex.navigator.domain

import com.tormebex.navigator.domain.StateHandler.State.*
import flow.FlowStep
import navigation.FlowStatePublisher

class StateHandler : FlowStatePublisher {

    /**
     * Navigation-wide events are singletons, while per-flow events carry the flow's runtime class,
     * so two such events are equal when their kind and flow class match.
     */
    sealed class State {
        object Initial : State()

        data class FlowAdded(val clazz: Class<out FlowStep>) : State()

        object NavigationReady : State()

        object NavigationStart : State()

        data class FlowStarted(val clazz: Class<out FlowStep>) : State()

        data class FlowSkipped(val clazz: Class<out FlowStep>) : State()
        data class FlowStopped(val clazz: Class<out FlowStep>) : State()

        object NavigationFinish : State()
    }

    private val listeners: MutableList<(State) -> Unit> = mutableListOf()
    private var state: State = Initial

    /**
     * Listeners run synchronously on the caller's thread, and one that throws keeps later
     * listeners from seeing the event.
     */
    private fun dispatch(state: State) {
        listeners.forEach {
            (it)(state)
        }
    }

    override fun flowAdded(flow: FlowStep) = dispatch(FlowAdded(flow::class.java))
    override fun navigationReady() = dispatch(NavigationReady)
    override fun navigationStart() = dispatch(NavigationStart)
    override fun flowSkipped(flow: FlowStep) = dispatch(FlowSkipped(flow::class.java))
    override fun navigationFinish() = dispatch(NavigationFinish)

    // Wraps the flow's start so that the start is reported before it runs
    override fun hookToFlowStart(flow: FlowStep) {
        val start = flow.start
        flow.start = {
            dispatch(FlowStarted(flow::class.java))
            start(it)
        }
    }
    // Wraps the flow's stop so that the stop is reported before it runs
    override fun hookToFlowStop(flow: FlowStep) {
        val stop = flow.stop
        flow.stop = {
            dispatch(FlowStopped(flow::class.java))
            stop()
        }
    }

    /**
     * Registering the same listener twice makes it receive every event twice.
     */
    fun observe(observer: (State) -> Unit) {
        listeners += observer
    }
}
