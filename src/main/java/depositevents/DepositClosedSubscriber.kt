package depositevents

import interceptor.UrlInterceptor

/**
 * The page closed its deposit: the requested urls no longer count as the deposit's. It adds no
 * interceptor of its own.
 */
class DepositClosedSubscriber(
    @Suppress("unused") private val addUrlInterceptor: (UrlInterceptor) -> Unit
) : (String, Map<String, String>) -> Unit {

    override fun invoke(payload: String, headers: Map<String, String>) {
        FirstTimeDepositListener.depositOpen = false
    }
}
