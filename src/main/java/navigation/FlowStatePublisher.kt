package navigation

import flow.FlowStep

/**
 * Reports the flow navigator's progress: steps added, started, skipped and stopped, and the
 * navigation's own ready, start and finish.
 */
interface FlowStatePublisher {
    fun flowAdded(flow: FlowStep)
    fun navigationReady()
    fun navigationStart()
    fun flowSkipped(flow: FlowStep)
    fun navigationFinish()
    fun hookToFlowStart(flow: FlowStep)
    fun hookToFlowStop(flow: FlowStep)
}
