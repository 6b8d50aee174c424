/*
 * Assembles the three action dispatchers of the login flow from repositories, the login status
 * observable, the provider's action dispatcher and URI helpers taken from other injectors. Each
 * function is @JvmStatic, so Java callers reach it on DispatchersInjectors directly, and each
 * function creates its own DefaultUriHelper.
 */
package com.tormebex.login.domain.injector

import com.tormebex.account.domain.loginpreference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.domain.dispatcher.AuthenticationActionDispatcher
import com.tormebex.login.domain.dispatcher.AuthorizationRequiredActionDispatcher
import com.tormebex.login.domain.dispatcher.LoginActionDispatcher
import com.tormebex.login.injector.ObservableInjector
import action.converter.ActionConverters
import actions.ActionDispatcher
import app.login2.LoginCheckFactory
import services.ActionDispatcherProvider
import app.uri.DefaultUriHelper
import kotlin.jvm.JvmStatic

internal object DispatchersInjectors {

    @JvmStatic
    internal fun authenticationActionDispatcher(): ActionDispatcher {
        // The authentication dispatcher gets both the credentials and preference repositories plus
        // the login status observable, in the constructor's positional order.
        val repository = LoginRepositoryInjector.loginCredentialsRepository()
        val loginPreferenceRepository = LoginPreferenceRepositoryInjector.loginPreferenceRepository()
        val loginStatusObservable = ObservableInjector.loginStatusObservable()
        val uriWrapper = DefaultUriHelper()
        return AuthenticationActionDispatcher(
                repository, loginPreferenceRepository, loginStatusObservable, uriWrapper)
    }

    @JvmStatic
    internal fun authorizationRequiredActionDispatcher(): ActionDispatcher {
        val uriWrapper = DefaultUriHelper()
        // Besides the checker, this dispatcher receives the provider's action dispatcher, a
        // converter from action targets to actions, and a login-with-PIN check from
        // LoginCheckFactory.
        val actionDispatcher = ActionDispatcherProvider.instance
        val checker = LoginCheckerInjector.loginChecker()
        val actionTargetToActionConverter = ActionConverters.actionTargetToActionConverter()
        val loginCheck = LoginCheckFactory.loginWithPinCheck()

        return AuthorizationRequiredActionDispatcher(
                uriWrapper, actionDispatcher, checker, actionTargetToActionConverter, loginCheck)
    }

    @JvmStatic
    internal fun loginActionDispatcher(): ActionDispatcher {
        val checker = LoginCheckerInjector.loginChecker()
        val actionDispatcher = ActionDispatcherProvider.instance
        val uriWrapper = DefaultUriHelper()
        val authorizationWrappedActionFactory = authorizationWrappedActionFactory()

        return LoginActionDispatcher(checker, actionDispatcher, uriWrapper, authorizationWrappedActionFactory)
    }
}
