package depositevents

import interceptor.UrlInterceptor

/**
 * The page opened its deposit: from now until it closes, the first-time-deposit listener watches
 * the requested urls (it is added to the screen's interceptors on the first opening only).
 */
class DepositOpenedSubscriber(
    private val addUrlInterceptor: (UrlInterceptor) -> Unit,
    private val firstTimeDepositListener: FirstTimeDepositListener
) : (String, Map<String, String>) -> Unit {

    private var listening = false

    override fun invoke(payload: String, headers: Map<String, String>) {
        FirstTimeDepositListener.depositOpen = true
        if (!listening) {
            listening = true
            addUrlInterceptor(firstTimeDepositListener)
        }
    }
}
