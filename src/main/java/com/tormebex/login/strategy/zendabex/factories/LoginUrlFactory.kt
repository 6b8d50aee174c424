/*
 * Builds a login URL by appending ticket and target query parameters, in that order, to the
 * configured CAS URL.
 */
package com.tormebex.login.strategy.zendabex.factories

import android.net.Uri

class LoginUrlFactory(
	private val casUrl: String
) : UrlFactory {

	override fun create(parameter: String, location: String): String =
		Uri.parse(casUrl).buildUpon()
			.appendQueryParameter("ticket", parameter)
			.appendQueryParameter("target", location)
			.build().toString()
}
