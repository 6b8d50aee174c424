/*
 * Defers a skip action for one flow step until run.
 */
package app.geolocation.flow

import flow.FlowStep

class SkipFlowRunnable(
    private val skipAction: (FlowStep) -> Unit,
    private val flow: FlowStep
) : Runnable {
    override fun run() {
        skipAction(flow)
    }
}
