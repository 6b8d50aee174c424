/*
 * Adapts a WebView to the PubSubBridge contract by passing every messaging call to a MessageBus
 * bound to that view, which is created only when first used. Loads and reloads call reconnect on
 * the bus before navigating, and reload falls back to the initial URL and headers when the view
 * has no current URL. startInteracting registers the deposit subscribers built from the two
 * callbacks, one topic at a time, through addSubscriber.
 */
package com.tormebex.web.interactor

import com.tormebex.nsdk.webview.WebView
import com.tormebex.web.messagebus.MessageBus
import deposit.DepositSubscribersFactory
import interceptor.UrlInterceptor
import pubsub.bridge.PubSubBridge

class MessageBusInteractor(
    private val initialUrl: String,
    private val headers: Map<String, String>,
    private val webView: WebView,
    private val onFirstTimeDepositEvent: () -> Unit,
    private val addUrlInterceptor: (UrlInterceptor) -> Unit
) : PubSubBridge {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the bus must be first touched from a
     * single thread.
     */
    private val messageBus by lazy(LazyThreadSafetyMode.NONE) {
        MessageBus(webView)
    }

    /**
     * Built on the first startInteracting call; a second call hands the same topics to
     * addSubscriber again.
     */
    private val baseSubscribers by lazy(LazyThreadSafetyMode.NONE) {
        DepositSubscribersFactory
            .getSubscribersProvider(onFirstTimeDepositEvent, addUrlInterceptor).subscribers
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        with(webView) {
            messageBus.reconnect()
            loadUrl(url, headers)
        }
    }

    override fun reload() {
        with(webView) {
            messageBus.reconnect()
            if (this.url != null) {
                reload()
            } else {
                loadUrl(initialUrl, headers)
            }
        }
    }

    override fun startInteracting() {
        registerSubscribers(baseSubscribers)
    }

    override fun register() {
        messageBus.register()
    }

    override fun unregister() {
        messageBus.unregister()
    }

    override fun reconnect() {
        messageBus.reconnect()
    }

    override fun publish(topic: String, payload: String) {
        messageBus.publish(topic, payload)
    }

    override fun handshake() {
        messageBus.handshake()
    }

    override fun addSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        messageBus.addSubscriber(subscriber)
    }

    override fun removeSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {
        messageBus.removeSubscriber(subscriber)
    }

    /**
     * Each topic and its callback array are sent to the bus as a single pair.
     */
    override fun registerSubscribers(subscriber: Map<String, Array<(String, Map<String, String>) -> Unit>>) {
        for ((topic, callbacks) in subscriber) {
            addSubscriber(Pair(topic, callbacks))
        }
    }

}
