/*
 * Turns one handler JSON object into the UrlHandlerModel subclass chosen by its "type" string.
 * Gson calls deserialize for each UrlHandlerModel element. It reads "type", and deserializeHandler
 * matches it against the four known names and hands the whole object back to Gson as that concrete
 * class. A missing "type" logs a warning and yields null. An unknown type logs its own warning and
 * then also reaches the missing-type warning. Callers must accept null handlers.
 */
package com.tormebex.nsdk.webview.config.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tormebex.nsdk.webview.config.parser.model.ActionUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.CustomTabUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.HeaderUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.RedirectUrlHandlerModel
import com.tormebex.nsdk.webview.config.parser.model.UrlHandlerModel
import com.tormebex.nsdk.webview.logger.injector.WebViewLoggerInjector

import java.lang.reflect.Type

internal class UrlHandlerModelDeserializer : JsonDeserializer<UrlHandlerModel> {

    /**
     * The element must be a JSON object; any other kind throws ClassCastException at the cast.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UrlHandlerModel? =
        (json as JsonObject).get("type")
            ?.let { type -> deserializeHandler(json, context, type) }
            // Also reached when the handler type is not supported
            ?: handleMissingType().let { null }

    private fun deserializeHandler(
        json: JsonElement,
        context: JsonDeserializationContext,
        type: JsonElement
    ): UrlHandlerModel? =
        when (type.asString) {
            "action" -> deserialize<ActionUrlHandlerModel>(
                context,
                json
            )
            "header" -> deserialize<HeaderUrlHandlerModel>(
                context,
                json
            )
            "redirect" -> deserialize<RedirectUrlHandlerModel>(
                context,
                json
            )
            "customtab" -> deserialize<CustomTabUrlHandlerModel>(
                context,
                json
            )
            else -> {
                WebViewLoggerInjector.logger.w("PARSER", "Unsupported handler type: ${type.asString}")
                null
            }
        }

    /**
     * Gson deserializes the concrete subclass, not UrlHandlerModel, so it does not route back into
     * this deserializer, which WebViewConfigParser registers for that exact type only.
     */
    private inline fun <reified T : UrlHandlerModel> deserialize(
        context: JsonDeserializationContext,
        json: JsonElement
    ): UrlHandlerModel = context.deserialize<T>(json, T::class.java)

    /**
     * This returns Unit, so deserialize uses let { null } to turn it into the null result.
     */
    private fun handleMissingType() {
        WebViewLoggerInjector.logger.w("PARSER", "Unable to parse: missing type of the handler.")
    }
}
