/*
 * Connects a LoginViewModel's LiveData streams to a LoginPresenter for one lifecycle owner. The
 * base subscription sends login state, username and password validity, and login result events to
 * the presenter. LoginViewModelTarget can also observe populated username and password and
 * auto-login support, and skips any of those observers that is null. Activity needs all three
 * extra observers. Fragment makes them optional and binds everything to the fragment's view
 * lifecycle owner.
 */
package com.tormebex.login.presentation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import event.Event
import event.EventObserver
import kotlin.jvm.JvmOverloads

/**
 * lifecycle receives the observers added through addLifecycleObserver, and lifecycleOwner bounds
 * the LiveData subscriptions. In every subclass shown, both come from the same owner.
 */
sealed class ViewModelTarget(val lifecycle: Lifecycle, internal val lifecycleOwner: LifecycleOwner, private val loginPresenter: LoginPresenter) {

    fun addLifecycleObserver(observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }

    open fun subscribeObservers(loginViewModel: LoginViewModel) {
        loginViewModel.loginOperationState.observe(
            lifecycleOwner,
            Observer { loginState ->
                loginPresenter.onLoginStateChanged(loginState)
            }
        )
        loginViewModel.usernameValid.observe(
            lifecycleOwner,
            Observer { isUsernameValid ->
                loginPresenter.updateViewWithUsername(isUsernameValid)
            }
        )
        loginViewModel.passwordValid.observe(
            lifecycleOwner,
            Observer { isPasswordValid ->
                loginPresenter.updateViewWithPassword(isPasswordValid)
            }
        )
        // Results arrive wrapped in Event, so an EventObserver is used here instead of a plain
        // Observer before they reach the presenter.
        loginViewModel.loginResultEvent.observe(
            lifecycleOwner,
            EventObserver { loginResult ->
                loginPresenter.onLoginResult(loginResult)
            }
        )
    }

    open class LoginViewModelTarget(
        fragment: LifecycleOwner,
        loginPresenter: LoginPresenter,
        private val populateUsernameObserver: Observer<Event<String>>? = null,
        private val populatePasswordObserver: Observer<Event<String>>? = null,
        private val autoLoginSupportedObserver: Observer<Boolean>? = null
    ) : ViewModelTarget(fragment.lifecycle, fragment, loginPresenter) {

        /**
         * The presenter subscriptions are registered first. Each optional observer is then
         * attached only when it was supplied.
         */
        override fun subscribeObservers(loginViewModel: LoginViewModel) {
            super.subscribeObservers(loginViewModel)
            populateUsernameObserver?.let {
                loginViewModel.populateUsername.observe(lifecycleOwner, it)
            }
            populatePasswordObserver?.let {
                loginViewModel.populatePassword.observe(lifecycleOwner, it)
            }
            autoLoginSupportedObserver?.let {
                loginViewModel.autoLoginSupported.observe(lifecycleOwner, it)
            }
        }
    }

    class Activity(
        val activity: FragmentActivity,
        loginPresenter: LoginPresenter,
        populateUsernameObserver: Observer<Event<String>>,
        populatePasswordObserver: Observer<Event<String>>,
        autoLoginSupportedObserver: Observer<Boolean>
    ) : LoginViewModelTarget(activity, loginPresenter, populateUsernameObserver, populatePasswordObserver, autoLoginSupportedObserver)

    class Fragment @JvmOverloads constructor(
        val fragment: androidx.fragment.app.Fragment,
        loginPresenter: LoginPresenter,
        populateUsernameObserver: Observer<Event<String>>? = null,
        populatePasswordObserver: Observer<Event<String>>? = null,
        autoLoginSupportedObserver: Observer<Boolean>? = null
    ) : LoginViewModelTarget(fragment.viewLifecycleOwner, loginPresenter, populateUsernameObserver, populatePasswordObserver, autoLoginSupportedObserver)
}
