/*
 * Links a WebView to the JsBridge object and sends messages through execution strategies. register
 * installs the bridge under the configured name and keeps the WebView as host. publish, subscribe
 * and handshake pass that host to the publish, subscribe or handshake strategy. Without a host,
 * publish and handshake only log a failure, and subscribe does nothing. unregister removes the
 * bridge, drops the host and clears the event listener.
 */
package com.tormebex.nsdk.messagebus

import android.webkit.WebView
import analytics.event.EventListener2 as EventListener
import analytics.event.MessageBusClient
import messagebus.MessageBus2 as ConfigHolder
import executionstrategy.HandshakeExecutionStrategy
import executionstrategy.PublishExecutionStrategy
import executionstrategy.SubscribeExecutionStrategy
import app.jsbridge.JsBridge
import unnamed.LoggerHolder
import app.message.Message
import serialization.MessageSerializer

class WebViewMessageBus : MessageBusClient {

    /**
     * The listener is also stored on the shared JsBridge object, so the listener set last by any
     * bus instance is the one the bridge holds. Assigning null also clears it there.
     */
    override var onEvent: EventListener? = null
        set(value) {
            JsBridge.onEvent = value
            field = value
        }

    /**
     * Each strategy instance is fetched on first use, not when the bus is created.
     */
    private val handshakeStrategy by lazy { HandshakeExecutionStrategy.instance }
    private val postStrategy by lazy { PublishExecutionStrategy.instance }
    private val subscriptionStrategy by lazy { SubscribeExecutionStrategy.instance }

    internal var host: WebView? = null

    override fun unregister() {
        // This removes the interface under the name that register used, read again from the
        // config.
        host?.removeJavascriptInterface(ConfigHolder.instance.config.jsBridgeName)
        host = null
        onEvent = null
        LoggerHolder.instance.logger.d("LIFECYCLE", "Message bus unregistered")
    }

    override fun publish(topic: String, data: String) {
        publishAction(Message(topic = topic, data = data))
    }

    override fun register(webView: WebView) {
        webView.addJavascriptInterface(JsBridge, ConfigHolder.instance.config.jsBridgeName)
        host = webView
        LoggerHolder.instance.logger.d("LIFECYCLE", "Message bus registered")
    }

    /**
     * The actions go one at a time to the subscribe strategy, each with its own log line.
     */
    override fun subscribe(vararg actions: String) {
        host?.let { webView ->
            actions.forEach {
                subscriptionStrategy.execute(webView, it)
                LoggerHolder.instance.logger.d("JS", "Message bus subscribes for action: $it")
            }
        }
    }

    override fun handshake() {
        host?.let {
            handshakeStrategy.execute(it)
            LoggerHolder.instance.logger.d("JS", "Message bus performs handshake")
        } ?: run {
            LoggerHolder.instance.logger.d("JS",  "Message bus handshake failed - webView is null")
        }
    }

    private fun publishAction(message: Message) {
        host?.let { webView ->
            val data = MessageSerializer.instance.serialize(message)
            postStrategy.execute(webView, data)
            LoggerHolder.instance.logger.d("JS", "Message bus publishes action: ${message.topic} with data: $data")
        } ?: run {
            LoggerHolder.instance.logger.d("JS", "Message bus publish failed - webView is null")
        }
    }

    override fun publish(message: Message) {
        publishAction(message)
    }
}
