/*
 * Callback through which the age verification presenter displays the verification page.
 */
package com.tormebex.login.presentation

interface AgeVerificationView {

    fun showAgeVerificationPage()
}
