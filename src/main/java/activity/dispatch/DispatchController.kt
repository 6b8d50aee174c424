/*
 * Exposes start and stop calls that currently do nothing.
 */
package activity.dispatch

import base.BaseActivity

class DispatchController(activity: BaseActivity) {

    fun startDispatching() {
        // No-op.
    }

    fun stopDispatching() {
        // No-op.
    }
}
