/*
 * Callback through which the account recovery presenter displays the recovery page.
 */
package com.tormebex.login.presentation

interface AccountRecoveryView {

    fun showAccountRecoveryPage()
}
