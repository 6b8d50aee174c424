package com.tormebex.navigator.provider

import com.tormebex.navigator.domain.FlowNavigator
import com.tormebex.navigator.domain.StateHandler

/**
 * Builds the app's one flow navigator, its states logged by StateLogger.
 */
internal object FlowNavigatorInitializer {
    fun initialize(): FlowNavigator = FlowNavigator(StateHandler().apply { observe(StateLogger) })
}
