/*
 * Builds the success listener that runs when credentials are exchanged for a Session. It always
 * includes a tracking listener and the credential exchange listener, which receives
 * casTgtLoginStrategy. When the strategy data carries a login preference, a third listener stores
 * that preference through the repository.
 */
package com.tormebex.login.strategy.zendabex.factories

import app.intent.Factory
import app.network.TrackingEvents
import com.tormebex.login.model.LoginCredentials
import com.tormebex.login.strategy.LoginStrategy
import com.tormebex.login.strategy.zendabex.listener.success.CompositeLoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.LoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.StoreLoginPreferenceOnLoginSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.TrackOnLoginCredentialsSuccessListener
import com.tormebex.login.strategy.zendabex.listener.success.ZendabexExchangeCredentialsSuccessListener
import com.tormebex.login.strategy.zendabex.model.LoginStrategyData
import preference.LoginPreferenceRepository
import session.model.Session

class ZendabexExchangeCredentialsSuccessListenerFactory(
	private val casTgtLoginStrategy: LoginStrategy<LoginCredentials>,
	private val exchangeTgtTicketAnalytics: TrackingEvents,
	private val loginPreferenceRepository: LoginPreferenceRepository<Int>
) : Factory<LoginStrategyData, LoginSuccessListener<in Session>> {


	/**
	 * The list is typed LoginSuccessListener<in Session> so that differently typed listeners fit
	 * together, and it is then spread with * into the composite's varargs. A null loginPreference
	 * leaves the list at two entries.
	 */
	override fun create(fromObject: LoginStrategyData): LoginSuccessListener<Session> = CompositeLoginSuccessListener(
		*arrayListOf<LoginSuccessListener<in Session>>(
			TrackOnLoginCredentialsSuccessListener(exchangeTgtTicketAnalytics),
			ZendabexExchangeCredentialsSuccessListener(
				fromObject.loginListener,
				fromObject.loginCredentials,
				casTgtLoginStrategy
			)
		)
			.apply { fromObject.loginPreference?.let{ add(StoreLoginPreferenceOnLoginSuccessListener(loginPreferenceRepository, it)) } }
			.toTypedArray()
	)
}
