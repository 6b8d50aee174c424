package navigation

import com.tormebex.navigator.provider.FlowNavigatorProvider
import flow.Navigator

/**
 * Hands the flow's screens the app's flow navigator.
 */
object NavigatorProvider {
    fun get(): Navigator = FlowNavigatorProvider.flowNavigator
}
