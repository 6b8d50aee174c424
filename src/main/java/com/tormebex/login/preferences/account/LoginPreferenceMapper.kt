/*
 * Maps each LoginPreference to its account Int code; FORGET_ME, FACE_ID, TOUCH_ID and NONE all
 * share 2.
 */
package com.tormebex.login.preferences.account

import com.tormebex.login.preferences.model.LoginPreference

fun LoginPreference.toAccountLoginPreference(): Int = when (this) {
    LoginPreference.AUTO_LOGIN -> 0
    LoginPreference.REMEMBER_ME -> 1
    LoginPreference.PIN -> 3
    LoginPreference.FORGET_ME,
    LoginPreference.FACE_ID,
    LoginPreference.TOUCH_ID,
    LoginPreference.NONE -> 2
}
