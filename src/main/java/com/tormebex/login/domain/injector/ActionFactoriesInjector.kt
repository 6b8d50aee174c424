/*
 * Top-level factory functions, exposed to Java under the ActionFactoriesInjector class name, that
 * assemble the action factories. The invalid-credentials factory is layered on a fresh
 * authorization-wrapping factory, and each wrapping factory gets its own DefaultUriHelper.
 */
@file:JvmName("ActionFactoriesInjector")

package com.tormebex.login.domain.injector

import com.tormebex.login.domain.factory.AuthorizationWrappedActionFactory
import com.tormebex.login.domain.factory.InvalidCredentialsActionFactory
import com.tormebex.util.model.ExposedAction
import app.intent.Factory
import app.uri.DefaultUriHelper

internal fun authorizationWrappedActionFactory(): Factory<ExposedAction, ExposedAction> {
    val uriWrapper = DefaultUriHelper()
    return AuthorizationWrappedActionFactory(uriWrapper)
}

internal fun invalidCredentialsActionFactory(): Factory<ExposedAction, ExposedAction> {
    return InvalidCredentialsActionFactory(authorizationWrappedActionFactory())
}
