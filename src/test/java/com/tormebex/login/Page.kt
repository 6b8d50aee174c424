package com.tormebex.login

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.observable.LoginSubject
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import who.whsportsbookitaly.awaitAppCrypto

/**
 * The page, played by a test: it gets what the app publishes and sends the app its messages; the
 * login screen it is asked to show goes over the screen [open] gave it.
 */
class Page : LoginSubject, LoginViewer {
    val observers = mutableListOf<Pair<String, Array<(String, Map<String, String>) -> Unit>>>()
    val published = mutableListOf<Pair<String, String>>()
    private lateinit var screen: AppCompatActivity
    override fun observe(observer: Pair<String, Array<(String, Map<String, String>) -> Unit>>) { observers += observer }
    override fun removeObserver(observer: Pair<String, Array<(String, Map<String, String>) -> Unit>>) { observers -= observer }
    override fun onNext(topic: String, payload: String) { published += topic to payload }
    override fun showLogin(fragment: Fragment) {
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    fun send(topic: String, payload: String = "{}") {
        observers.filter { it.first == topic }.forEach { (_, handlers) -> handlers.forEach { it(payload, emptyMap()) } }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Logged out, once the Application's cryptography is ready, opens a screen that registers the
     * login subscribers on this page as the main screen does.
     */
    fun open(redirect: (String) -> Unit = {}, showProgress: () -> Unit = {}, hideProgress: () -> Unit = {}): ActivityController<AppCompatActivity> {
        awaitAppCrypto()
        ObservableInjector.loginStatusObservable().emit(LoginStatus.LOGGED_OUT)
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().also {
            screen = it.get()
            LoginSubscribers(screen, this, this, redirect, showProgress, hideProgress)
                .subscribers.forEach { (topic, handlers) -> observe(topic to handlers) }
        }
    }
}
