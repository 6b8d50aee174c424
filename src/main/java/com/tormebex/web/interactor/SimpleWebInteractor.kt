/*
 * Drives a plain Android WebView with no message bus. Every messaging method of PubSubBridge does
 * nothing, and startInteracting only sends a Connected event to the shared interactor observable.
 * Loading and reloading go straight to the view.
 */
package com.tormebex.web.interactor

import android.webkit.WebView
import observable.InteractorEvent
import pubsub.bridge.PubSubBridge

class SimpleWebInteractor(
    private val initialUrl: String,
    private val headers: Map<String, String>,
    private val webView: WebView
) : PubSubBridge {

    private val interactorObservable by lazy {
        WebInteractorObservableProvider.getInteractorObservable()
    }

    override fun startInteracting() {
        interactorObservable.notifyObservers(InteractorEvent.Connected)
    }

    override fun register() {}

    override fun unregister() {}

    override fun reconnect() {}

    override fun publish(topic: String, payload: String) {}

    override fun handshake() {}

    override fun addSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {}

    override fun removeSubscriber(subscriber: Pair<String, Array<(String, Map<String, String>) -> Unit>>) {}

    override fun registerSubscribers(subscriber: Map<String, Array<(String, Map<String, String>) -> Unit>>) {}

    override fun loadUrl(url: String, headers: Map<String, String>) {
        webView.loadUrl(url, headers)
    }

    override fun reload() {
        // Inside with, reload and loadUrl bind to the android.webkit.WebView members rather than
        // this class's overrides. A null url means no page is loaded, so the initial URL is loaded
        // instead.
        with(webView) {
            if (this.url != null) {
                reload()
            } else {
                loadUrl(initialUrl, headers)
            }
        }
    }

}
