/*
 * Maps the deposit opened and closed header event names to the handlers each event runs. Both
 * handlers share the same addUrlInterceptor callback, and only the opened handler reaches the
 * first-time deposit callback.
 */
package deposit

import depositevents.DepositClosedSubscriber
import depositevents.DepositOpenedSubscriber
import depositevents.FirstTimeDepositListener
import interceptor.UrlInterceptor

internal class DepositSubscribers(
    onFirstTimeDepositEvent: () -> Unit,
    addUrlInterceptor: (UrlInterceptor) -> Unit
) : SubscribersProvider {

    /**
     * The handlers are built once, when the object is constructed; each key maps to an array so an
     * event can fan out to more than one handler.
     */
    override val subscribers: Map<String, Array<(String, Map<String, String>) -> Unit>> = mutableMapOf(
        "wh.common.event.ui.header.deposit.opened" to arrayOf(
            DepositOpenedSubscriber(
                addUrlInterceptor = addUrlInterceptor,
                firstTimeDepositListener = FirstTimeDepositListener(onFirstTimeDepositEvent)
            )),
        "wh.common.event.ui.header.deposit.closed" to arrayOf(
            DepositClosedSubscriber(addUrlInterceptor = addUrlInterceptor)
        )
    )
}
