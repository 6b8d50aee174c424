/*
 * Source-retained annotation whose companion defines four integer preference constants, numbered
 * zero to three.
 */
package com.tormebex.login.model

@Retention(AnnotationRetention.SOURCE)
annotation class LoginPreference {
    companion object {
        const val AUTO_LOGIN = 0
        const val SAVE_USERNAME = 1
        const val SAVE_NOTHING = 2
        const val PIN_LOGIN = 3
    }
}
