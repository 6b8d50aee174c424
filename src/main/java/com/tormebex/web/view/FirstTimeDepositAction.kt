package com.tormebex.web.view

/**
 * Callback function that provides a function that will register that the user has made his or her first deposit.
 */
class FirstTimeDepositAction(
        private val activity: WebActivity
) : () -> Unit {
    /**
     * Forwards to the activity on every invocation. There is no guard against repeated calls.
     */
    override fun invoke() {
        activity.onFirstTimeDepositEvent()
    }
}
