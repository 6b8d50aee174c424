/*
 * Bridges ResponseCallback events to login listeners. It forwards success data and failed
 * NetworkResults unchanged to the matching listener.
 */
package com.tormebex.login.strategy.zendabex.callbacks

import app.network.ResponseCallback
import app.network3.NetworkResult
import com.tormebex.login.strategy.zendabex.listener.failure.LoginFailureListener
import com.tormebex.login.strategy.zendabex.listener.success.LoginSuccessListener

/**
 * Because the success listener is declared with in T, a listener that accepts a supertype of T can
 * be supplied here.
 */
class ZendabexLoginNetworkCallback<T, K>(
	private val loginSuccessListener: LoginSuccessListener<in T>,
	private val loginFailureListener: LoginFailureListener<K>
) : ResponseCallback<T, K> {

	override fun onResponseFailed(errorResponse: NetworkResult<K>) {
		loginFailureListener.onLoginFailure(errorResponse)
	}

	override fun onSuccess(data: T) {
		loginSuccessListener.onSuccess(data)
	}
}
