/*
 * Builds a login failure listener as a composite of a listener that holds the SessionManager and
 * one that notifies the LoginListener, converting the error with the supplied retrofit Converter.
 */
package com.tormebex.login.strategy.zendabex.factories

import app.intent.Factory
import com.tormebex.login.strategy.LoginListener
import com.tormebex.login.strategy.zendabex.listener.failure.CompositeLoginFailureListener
import com.tormebex.login.strategy.zendabex.listener.failure.LoginFailureListener
import com.tormebex.login.strategy.zendabex.listener.failure.LogoutOnLoginFailureListener
import com.tormebex.login.strategy.zendabex.listener.failure.NotifyOnLoginFailureListener
import retrofit2.Converter
import app.session3.SessionManager

/**
 * T is the error type. With T set to ZendabexErrorResponse or String, this factory matches the
 * failure factory types the exchange and CAS URL callback factories expect.
 */
class ZendabexLoginFailureListenerFactory<T>(
	private val logoutStrategy: SessionManager,
	private val errorResponseConverter: Converter<T, String>
) : Factory<LoginListener, LoginFailureListener<T>> {

	override fun create(fromObject: LoginListener): CompositeLoginFailureListener<T> =
		CompositeLoginFailureListener(
			LogoutOnLoginFailureListener(logoutStrategy),
			NotifyOnLoginFailureListener(fromObject, errorResponseConverter)
		)
}
