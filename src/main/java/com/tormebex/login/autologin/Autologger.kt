package com.tormebex.login.autologin

/**
 * Registers with a stream to autologin
 * when the user needs to be logged back in
 */
interface Autologger {

    /**
     *  Acts on login events on an ongoing basis
     */
    fun register()
}
