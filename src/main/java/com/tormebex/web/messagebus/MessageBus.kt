/*
 * Connects a WebView to a message bus client and hands incoming events to callbacks registered per
 * topic, running those callbacks on the WebView's thread via post. Nothing reaches subscribers
 * until register has run and the status provider reports READY. At that point the timeout is
 * cancelled, the event listener is attached, every known topic is subscribed and interactor
 * observers are told the bus is connected. If the timeout fires first, both clients are
 * unregistered and Disconnected is announced. The subscribers map is shared by addSubscriber,
 * removeSubscriber, the event listener and the READY handler.
 */
package com.tormebex.web.messagebus

import analytics.event.EventListener2
import analytics.event.MessageBusClient
import app.message.Message as Message2
import app.messagebus.MessageBusStatusProvider
import app.messagebus.WebViewBridge
import com.tormebex.nsdk.messagebus.WebViewMessageBus
import com.tormebex.nsdk.messagebusstatus.model.Status
import com.tormebex.nsdk.webview.WebView
import com.tormebex.web.interactor.WebInteractorObservableProvider
import observable.InteractorEvent
import timeout.TimeoutScheduler
import timeout.WebViewTimeoutScheduler

class MessageBus(
    private val webView: WebView,
    private val subscribers: MutableMap<String, Array<(String, Map<String, String>) -> Unit>>,
    private val messageBusClient: MessageBusClient,
    private val statusProvider: WebViewBridge,
    private val timeoutHandler: TimeoutScheduler,
    private val post: (() -> Unit) -> Unit
) {
    constructor(webView: WebView) : this(
        webView = webView,
        subscribers = linkedMapOf(),
        messageBusClient = WebViewMessageBus(),
        statusProvider = MessageBusStatusProvider(),
        timeoutHandler = WebViewTimeoutScheduler(webView),
        post = { webView.post(Runnable(it)) }
    )

    /**
     * Lazy, so the observable provider is only looked up when the first notification is posted.
     */
    private val interactorObservable = lazy {
        WebInteractorObservableProvider.getInteractorObservable()
    }

    private val eventListener = object : EventListener2 {
        override fun onEvent(topic: String, data: String, headers: Map<String, String>) {
            // Dispatch is posted, so callbacks run on the WebView thread; events for a topic with
            // no entry are dropped.
            post {
                subscribers[topic]?.forEach { subscriber ->
                    subscriber.invoke(data, headers)
                }
            }
        }
    }

    fun addSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        // A second call for the same topic replaces its callbacks rather than adding to them.
        subscribers[subscriber.first] = subscriber.second
        messageBusClient.subscribe(subscriber.first)
    }

    fun handshake() {
        messageBusClient.handshake()
    }

    fun publish(topic: String, payload: String, headers: Map<String, String> = mapOf()) {
        messageBusClient.publish(Message2(topic, payload, headers))
    }

    fun reconnect() {
        // A non-null callback means register already ran, so only the status provider reconnects.
        if (statusProvider.onStatusChanged != null) {
            statusProvider.reconnect()
        } else {
            register()
        }
    }

    fun register() {
        statusProvider.onStatusChanged = { status ->
            if (status == Status.READY) {
                timeoutHandler.cancel()
                messageBusClient.onEvent = eventListener
                messageBusClient.subscribe(*subscribers.keys.toTypedArray())
                post {
                    interactorObservable.value.notifyObservers(InteractorEvent.MessageBusAttached(this))
                    interactorObservable.value.notifyObservers(InteractorEvent.Connected)
                }
            }
        }
        // Tears the bus down again if it does not become ready before the timeout fires.
        timeoutHandler.onTimeout = {
            messageBusClient.unregister()
            statusProvider.unregister(webView)
            post {
                interactorObservable.value.notifyObservers(InteractorEvent.Disconnected)
            }
        }
        // Scheduled before the clients register, so a READY arriving during registration finds a
        // timeout to cancel.
        timeoutHandler.schedule()
        messageBusClient.register(webView)
        statusProvider.register(webView)
    }

    fun removeSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        // Only the local callbacks are dropped; messageBusClient keeps the topic subscribed.
        subscribers.remove(subscriber.first)
    }

    fun unregister() {
        timeoutHandler.cancel()
        messageBusClient.unregister()
        statusProvider.unregister(webView)
    }
}
