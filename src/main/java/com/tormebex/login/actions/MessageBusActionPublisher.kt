/*
 * Sends account action requests over the message bus and reports each reply to the caller's
 * callback. Every public action goes through publish, which stores the callback on one shared
 * observer, subscribes that observer to the response topic, and then publishes a JSON request.
 * When a response arrives, the observer parses it and reports failure if it carries an error, or
 * success otherwise. It then unsubscribes itself and clears the callback, so it handles one reply
 * per request.
 */
package com.tormebex.login.actions

import com.tormebex.login.actions.parser.ActionParser
import com.tormebex.login.actions.parser.model.Context
import com.tormebex.login.actions.parser.model.ExecuteRequestPayload
import com.tormebex.login.actions.parser.model.ExecuteResponsePayload
import com.tormebex.login.actions.ActionPublisher.Result
import com.tormebex.login.strategy.messagebus.AccountMessageBus
import com.tormebex.login.strategy.messagebus.login.model.PayloadData

internal class MessageBusActionPublisher(
    private val accountMessageBus: AccountMessageBus,
    private val actionParser: ActionParser
) : ActionPublisher {

    /**
     * One observer is shared by all actions, so only the most recent callback is held. A second
     * call made before the reply arrives replaces the earlier callback.
     */
    private val observer = ActionResultObserver()

    inner class ActionResultObserver : (String, String) -> Unit {

        var callback: ((Result) -> Unit)? = null

        override fun invoke(topic: String, payload: String) {
            // The topic is not used; the payload is always read as an ExecuteResponsePayload.
            val responsePayload = actionParser.parser.parse(payload, ExecuteResponsePayload::class.java) as ExecuteResponsePayload
            // A non-null error yields Failure(error); otherwise the result is Success. When
            // callback is null, nothing is reported.
            responsePayload.error?.let { error ->
                callback?.invoke(Result.Failure(error))
            } ?: callback?.invoke(Result.Success)

            // Removing itself and clearing the callback limits each subscription to a single
            // reply, so publish must subscribe again for the next request.
            accountMessageBus.removeObserver(this)
            callback = null
        }
    }

    override fun adultsOnlyInfo(callback: (Result) -> Unit) =
        publish(EVENT_ADULTS_ONLY_INFO_ID, callback = callback)

    override fun solmeTroInfo(payloadData: PayloadData?, callback: (Result) -> Unit) =
        publish(EVENT_HARD_FLAG_ID, payloadData, callback)

    override fun register(callback: (Result) -> Unit) =
        publish(EVENT_REGISTRATION_ID, callback = callback)

    override fun retrieveAccount(callback: (Result) -> Unit) =
        publish(EVENT_RETRIEVE_ACCOUNT_ID, callback = callback)

    private fun publish(eventId: String, payloadData: PayloadData? = null, callback: (Result) -> Unit) {
        // The callback is set before subscribing and publishing, so a reply that is delivered
        // immediately still finds it.
        observer.callback = callback
        accountMessageBus.subscribe(ACTION_RESPONSE_TOPIC, observer)
        // Every request carries the login flow as its context. Only solmeTroInfo can pass non-null
        // data; the other actions use the default null.
        val actionPayload = ExecuteRequestPayload(eventId, Context(LOGIN_USER_FLOW, data = payloadData))
        accountMessageBus.publish(ACTION_REQUEST_TOPIC, actionParser.toJsonString(actionPayload))
    }

    private companion object {
        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val EVENT_ADULTS_ONLY_INFO_ID = "event.faq.page.requested"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val EVENT_HARD_FLAG_ID = "event.account.hard.flag.requested"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val EVENT_REGISTRATION_ID = "event.account.registration.requested"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val EVENT_RETRIEVE_ACCOUNT_ID = "event.account.recovery.requested"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val LOGIN_USER_FLOW = "login"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val ACTION_REQUEST_TOPIC = "wh.common.command.account.action.execute"

        @Deprecated(message = "use com.tormebex.login.actions.parser.model.ActionId instead")
        const val ACTION_RESPONSE_TOPIC = "wh.common.event.account.action.execute"
    }
}
