/*
 * Names the no-argument, no-result function type used for logout actions.
 */
package com.tormebex.login.logout

typealias Logout = () -> Unit
