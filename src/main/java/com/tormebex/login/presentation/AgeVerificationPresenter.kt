/*
 * Forwards the request to open age verification straight to its view.
 */
package com.tormebex.login.presentation

class AgeVerificationPresenter(private val view: AgeVerificationView) {

    fun openAgeVerificationPage() {
        view.showAgeVerificationPage()
    }
}
