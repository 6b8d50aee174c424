/*
 * Parses config JSON from a string or a stream into a WebViewConfigModel. Gson reads a
 * WebViewConfigResponse, sending each handler object through UrlHandlerModelDeserializer. Handlers
 * it could not read arrive as null and are dropped. Each remaining model is then turned into a
 * UrlHandler by toUrlHandler on its map entry. The order list is copied unchanged.
 */
package com.tormebex.nsdk.webview.config.parser

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tormebex.nsdk.webview.config.parser.mapper.toUrlHandler
import com.tormebex.nsdk.webview.config.parser.model.UrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.UrlHandlers
import com.tormebex.nsdk.webview.config.parser.model.WebViewConfigResponse
import com.tormebex.nsdk.webview.logger.injector.WebViewLoggerInjector
import com.tormebex.nsdk.webview.urlhandler.UrlHandler

import java.io.InputStream
import java.io.InputStreamReader

internal object WebViewConfigParser {

    /**
     * Each handler JSON object is dispatched by its "type" field.
     */
    private val gson: Gson = GsonBuilder().apply {
        registerTypeAdapter(UrlHandlerModel::class.java, UrlHandlerModelDeserializer())
    }.create()

    fun parse(jsonData: String): WebViewConfigModel =
        gson.fromJson(jsonData, WebViewConfigResponse::class.java)
            .toWebViewConfigModel()
            .also { WebViewLoggerInjector.logger.d("PARSER", "JSON data parsed") }

    /**
     * Neither the reader nor the stream is closed here, so the caller must close input.
     */
    fun parse(input: InputStream): WebViewConfigModel =
        gson.fromJson(
            InputStreamReader(input),
            WebViewConfigResponse::class.java
        )
            .toWebViewConfigModel()
            .also { WebViewLoggerInjector.logger.d("PARSER", "Stream data parsed") }

    /**
     * With no urlHandlers block, both the map and the order come out empty.
     */
    private fun WebViewConfigResponse.toWebViewConfigModel(): WebViewConfigModel =
        WebViewConfigModel(
            userAgent = userAgent,
            urlHandlers = urlHandlers.toUrlHandlers(),
            order = urlHandlers?.order ?: emptyList()
        )

    private fun UrlHandlers?.toUrlHandlers(): Map<String, UrlHandler> =
        this?.handlers
            .filterNullValues()
            .mapValues { entry -> entry.toUrlHandler() }

    /**
     * Example: {a: m1, b: null} becomes {a: m1}, and a null map becomes an empty map.
     */
    private fun Map<String, UrlHandlerModel?>?.filterNullValues(): Map<String, UrlHandlerModel> =
        this
            ?.mapNotNull { (key, value) ->
                value?.let { key to it }
            }
            ?.toMap() ?: emptyMap()
}
