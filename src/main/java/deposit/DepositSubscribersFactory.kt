/*
 * Lets callers outside the module get the internal DepositSubscribers as a SubscribersProvider,
 * passing both callbacks through unchanged.
 */
package deposit

import interceptor.UrlInterceptor

object DepositSubscribersFactory {
    fun getSubscribersProvider(onFirstTimeDepositEvent: () -> Unit, addUrlInterceptor: (UrlInterceptor) -> Unit): SubscribersProvider {
        return DepositSubscribers(onFirstTimeDepositEvent, addUrlInterceptor)
    }
}
