/*
 * Forwards the request to open account recovery straight to its view.
 */
package com.tormebex.login.presentation

class AccountRecoveryPresenter(private val view: AccountRecoveryView) {

    fun openAccountRecoveryPage() {
        view.showAccountRecoveryPage()
    }
}
