/*
 * Supplies the after-login preference storer and hands it the login preference repository from
 * LoginPreferenceRepositoryInjector, through which stored preferences are written.
 */
package com.tormebex.login.domain.injector

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.strategy.messagebus.login.AfterLoginPreferenceStorer
import com.tormebex.login.strategy.messagebus.login.MessageBusAfterLoginPreferenceStorer

internal fun afterLoginPreferenceStorer(): AfterLoginPreferenceStorer {
    return MessageBusAfterLoginPreferenceStorer(LoginPreferenceRepositoryInjector.loginPreferenceRepository())
}
