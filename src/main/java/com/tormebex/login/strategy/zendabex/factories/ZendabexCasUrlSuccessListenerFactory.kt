/*
 * Creates the success listener used after a CAS URL login. It is a composite of a listener that
 * holds the cookie manager wrapper and one that notifies the LoginListener with the login
 * credentials.
 */
package com.tormebex.login.strategy.zendabex.factories

import app.intent.Factory
import com.tormebex.login.strategy.zendabex.listener.success.CompositeLoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.CookiesOnLoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.LoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.NotifyOnLoginSuccessListener
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import cookie.CookieManagerWrapper

class ZendabexCasUrlSuccessListenerFactory(
	private val cookieManagerWrapper: CookieManagerWrapper
) : Factory<LoginStrategyData, LoginSuccessListener<in Void>> {

	/**
	 * A new composite is built on each call, so the listener and credentials captured belong only
	 * to this LoginStrategyData.
	 */
	override fun create(fromObject: LoginStrategyData): CompositeLoginSuccessListener<Void> =
		CompositeLoginSuccessListener(
			CookiesOnLoginSuccessListener(cookieManagerWrapper),
			NotifyOnLoginSuccessListener(fromObject.loginListener, fromObject.loginCredentials)
		)
}
