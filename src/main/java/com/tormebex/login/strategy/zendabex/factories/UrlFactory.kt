package com.tormebex.login.strategy.zendabex.factories

/**
 * Generically constructs a url with a given parameter and location
 */
interface UrlFactory {

	/**
	 * Each implementation decides which query names carry the parameter and location.
	 */
	fun create(parameter: String, location: String): String
}
