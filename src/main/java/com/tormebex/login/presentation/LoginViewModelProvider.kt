/*
 * Creates a LoginViewModel scoped to an activity or fragment and connects it to that target.
 * create picks the ViewModelProvider owner from the target's subtype, adds a logout lifecycle
 * observer built from the new view model, and then lets the target subscribe its presenter and
 * extra observers.
 */
package com.tormebex.login.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.tormebex.login.presentation.injector.loginViewModelFactory
import app.logout.LogoutLifecycleObserverFactory

class LoginViewModelProvider {

    fun create(viewModelTarget: ViewModelTarget): LoginViewModel {
        // A bare LoginViewModelTarget is rejected because only Activity and Fragment expose an
        // owner to scope the view model to.
        val loginViewModel = when (viewModelTarget) {
            is ViewModelTarget.Activity -> createViewModelFor(viewModelTarget.activity)
            is ViewModelTarget.Fragment -> createViewModelFor(viewModelTarget.fragment)
            is ViewModelTarget.LoginViewModelTarget -> throw IllegalArgumentException("Should not be used directly")
        }
        viewModelTarget.addLifecycleObserver(LogoutLifecycleObserverFactory.logoutLifecycleObserver(loginViewModel))
        viewModelTarget.subscribeObservers(loginViewModel)
        return loginViewModel
    }

    /**
     * ViewModelProvider returns the already stored instance for the same owner, so repeated calls
     * with one activity share a single view model.
     */
    private fun createViewModelFor(activity: FragmentActivity): LoginViewModel =
        ViewModelProvider(activity, loginViewModelFactory()).get(LoginViewModel::class.java)

    private fun createViewModelFor(fragment: Fragment): LoginViewModel =
        ViewModelProvider(fragment, loginViewModelFactory()).get(LoginViewModel::class.java)
}
