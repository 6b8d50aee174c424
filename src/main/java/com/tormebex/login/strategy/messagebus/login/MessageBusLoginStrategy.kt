/*
 * Runs a login over the account message bus. `login` stores the credentials and a wrapped
 * listener, reports LOGGING_IN, subscribes to the response topic, then publishes the serialized
 * username and password. The shared observer passes only response-topic messages to
 * `handleLoginResponse`, which deserializes them and branches to `onFailure` or `onSuccess`. Both
 * outcomes remove the observer after handling one response.
 */
package com.tormebex.login.strategy.messagebus.login

import com.tormebex.login.domain.model.Credentials
import com.tormebex.login.model.LoginError
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.messagebus.AccountMessageBus
import com.tormebex.login.strategy.messagebus.MessageBusErrorToCasCode
import com.tormebex.login.strategy.messagebus.login.model.Error
import com.tormebex.login.strategy.messagebus.login.model.LoginPayload
import com.tormebex.login.strategy.messagebus.login.model.LoginResponse
import com.tormebex.mapper.exceptions.DeserializationMapperException

import app.network.TrackingEvents
import observable.Observable
import app.mapper.JsonMapper
import app.intent.Factory

class MessageBusLoginStrategy(
    private val messageBus: AccountMessageBus,
    private val mapper: JsonMapper,
    private val loginStatusObservable: Observable<LoginStatus>,
    private val loginListenerFactory: Factory<LoginListener, LoginListener>,
    private val loginAnalytics: TrackingEvents,
    private val afterLoginCredentialsBuilder: AfterLoginCredentialsBuilder,
    private val afterLoginPreferenceStorer: AfterLoginPreferenceStorer
) : LoginStrategy<Credentials> {
    private companion object {
        const val LOGIN_REQUEST_TOPIC = "wh.common.command.session.logIn"
        const val LOGIN_RESPONSE_TOPIC = "wh.common.event.session.logIn"
    }

    /**
     * Assigned in `login` before the observer is subscribed, so the handlers can read them when a
     * response arrives.
     */
    private lateinit var credentials: Credentials
    private lateinit var loginListener: LoginListener

    /**
     * Held as one stored function value so that `removeObserver` receives the same reference that
     * `subscribe` registered.
     */
    private val observer = fun(topic: String, payload: String) {
        if (topic == LOGIN_RESPONSE_TOPIC) {
            handleLoginResponse(payload = payload)
        }
    }

    private fun handleLoginResponse(payload: String) {
        try {
            val response = mapper.deserialize(payload, LoginResponse::class.java)
            // Any non-null error means failure. Otherwise the response counts as success whatever
            // its state is.
            if (response.error != null) {
                onFailure(error = response.error.toLoginError())
            } else {
                onSuccess()
            }
        } catch (cause: DeserializationMapperException) {
            onFailure(error =
            LoginError(throwable = cause)
            )
        }
    }


    private fun onFailure(error: LoginError) {
        messageBus.removeObserver(observer)
        loginListener.onFailureLoggingIn(loginError = error)
        loginStatusObservable.emit(value = LoginStatus.LOGGED_OUT)
    }

    private fun onSuccess() {
        messageBus.removeObserver(observer)
        // The preference is stored before the listener is notified, so it is already persisted
        // when `onLoggedIn` runs.
        afterLoginPreferenceStorer.store(loginPreference = credentials.loginPreference)
        loginListener.onLoggedIn(loginCredentials = afterLoginCredentialsBuilder.build(credentials = credentials))
    }

    /**
     * Converts the bus error code through `MessageBusErrorToCasCode` and passes the error data
     * through unchanged.
     */
    private fun Error.toLoginError(): LoginError {
        return LoginError(
            code = MessageBusErrorToCasCode.map(code = this.code),
            data = this.data
        )
    }

    private fun Credentials.toPayload(): LoginPayload {
        return LoginPayload(
            username = this.identifier,
            password = this.password
        )
    }

    /**
     * Each call overwrites the stored credentials and listener, so a response arriving after a
     * second call uses the newer ones.
     */
    override fun login(credentials: Credentials, loginListener: LoginListener) {
        this.credentials = credentials
        this.loginListener = loginListenerFactory.create(fromObject = loginListener)
        loginStatusObservable.emit(value = LoginStatus.LOGGING_IN)
        // Subscribing comes before publishing so the observer is registered before the request
        // goes out.
        messageBus.subscribe(topic = LOGIN_RESPONSE_TOPIC, observer = observer)
        messageBus.publish(topic = LOGIN_REQUEST_TOPIC, payload = mapper.serialize(obj = credentials.toPayload()))
        loginAnalytics.trackStart()
    }

}
