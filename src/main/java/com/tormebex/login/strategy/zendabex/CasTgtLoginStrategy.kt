/*
 * Marks a login strategy that takes LoginCredentials, used for ticket-based login.
 */
package com.tormebex.login.strategy.zendabex

import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.strategy.LoginStrategy

interface CasTgtLoginStrategy : LoginStrategy<LoginCredentials>
