/*
 * Turns a Gson JSON tree into an Error. The code field becomes a string, and is empty when it is
 * absent or JSON null. The data field becomes a Url for a primitive, a Token for an object, and
 * null otherwise. The entry point passes the object to errorFromJsonObject, which reads optional
 * keys through the private get operator and picks the PayloadData variant in payloadDataFrom.
 */
package com.tormebex.login.strategy.messagebus.login.parser

import com.google.gson.JsonDeserializer
import com.tormebex.login.strategy.messagebus.login.model.Error
import com.tormebex.login.strategy.messagebus.login.model.PayloadData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

internal class ErrorDeserializer : JsonDeserializer<Error> {
    /**
     * A null element gives a null Error. A non-object element makes asJsonObject throw.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Error? =
        json?.run { errorFromJsonObject(json.asJsonObject) }

    private fun errorFromJsonObject(jsonObject: JsonObject): Error = Error(
        code = jsonObject.get("code", JsonElement::getAsString) ?: "",
        data = payloadDataFrom(jsonObject["data"])
    )

    private fun payloadDataFrom(dataObject: JsonElement?): PayloadData? =
        dataObject?.let {
            when {
                dataObject is JsonPrimitive -> PayloadData.Url(dataObject.asString)
                // Token and flag are read independently, so {"token":"a"} gives a Token whose flag
                // is null.
                dataObject is JsonObject ->
                    dataObject.run {
                        PayloadData.Token(
                            token = get("token", JsonElement::getAsString),
                            flag = get("flag", JsonElement::getAsString)
                        )
                    }
                else -> null
            }
        }

    // Applies block to the value under key, or returns null when it is missing or JSON null
    private operator fun <T> JsonElement.get(key: String, block: JsonElement.() -> T?): T? =
        asJsonObject.let { jsonObject ->
            if (jsonObject.has(key) && jsonObject[key] !is JsonNull) {
                block(jsonObject[key])
            } else {
                null
            }
        }
}
