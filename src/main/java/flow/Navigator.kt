/*
 * Navigation flow contract; notifyFlowFinished names a target activity class and defaults to an
 * empty bundle.
 */
package flow

import android.os.Bundle
import base.BaseActivity

interface Navigator {
    var onNavigationFinished: ((Bundle) -> Unit)?

    fun startNavigation()
    fun proceed()
    fun finish()
    fun notifyFlowFinished(target: Class<out BaseActivity>, bundle: Bundle = Bundle.EMPTY)
}
