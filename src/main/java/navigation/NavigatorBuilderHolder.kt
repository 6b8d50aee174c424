package navigation

import com.tormebex.navigator.provider.FlowNavigatorProvider
import flow.FlowBuilder

/**
 * Hands the screen that hosts the start-up flows the app's flow navigator, to build on itself.
 */
object NavigatorBuilderHolder {
    fun get(): FlowBuilder = FlowNavigatorProvider.flowNavigator
}
