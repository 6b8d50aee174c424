package com.tormebex.web.view

import interceptor.UrlInterceptor

/**
 * Callback function that provides a function to add an [UrlInterceptor].
 */
class AddUrlInterceptorAction(
        private val activity: WebActivity
) : (UrlInterceptor) -> Unit {

    /**
     * Each added interceptor later receives every requested url through SetupUrlInterceptorAction.
     */
    override fun invoke(urlInterceptor: UrlInterceptor) {
        activity.urlInterceptors.add(urlInterceptor)
    }
}
