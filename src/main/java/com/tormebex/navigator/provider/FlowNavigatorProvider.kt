/*
 * Builds the shared FlowNavigator on first access, with no locking around initialization.
 */
package com.tormebex.navigator.provider

import com.tormebex.navigator.domain.FlowNavigator
import kotlin.LazyThreadSafetyMode.NONE

object FlowNavigatorProvider {

    val flowNavigator: FlowNavigator by lazy(NONE) { FlowNavigatorInitializer.initialize() }
}
