/*
 * Pairs the OnActionRequestedPayload type with a custom deserializer, and hands that pair out as a
 * parse strategy. The deserializer reads actionId, maps actionType onto the enum with a fallback,
 * and reads the data field as either a URL string or a token object with a flag.
 */
package com.tormebex.login.actions.parser

import com.tormebex.login.actions.parser.model.ActionType
import com.tormebex.login.actions.parser.model.OnActionRequestedPayload
import com.tormebex.login.strategy.messagebus.login.model.PayloadData
import java.lang.reflect.Type
import app.parser.Deserializer
import app.parser.ParseStrategy
import app.parser.SerializedObject

object OnActionRequestedPayloadParser {

    private const val KEY_ACTION_ID = "actionId"
    private const val KEY_ACTION_TYPE = "actionType"
    private const val KEY_DATA = "data"
    private const val KEY_DATA_TOKEN = "token"
    private const val KEY_DATA_FLAG = "flag"

    private val onActionRequestedPayloadDeserializer =
        object : Deserializer<OnActionRequestedPayload> {
            override fun deserialize(serializedObject: SerializedObject): OnActionRequestedPayload {
                // If getString yields null here, the cast to String throws, so a payload without
                // actionId fails to deserialize.
                val actionId: String = serializedObject.getString(KEY_ACTION_ID) as String
                // Name matching is exact and case-sensitive, so a value that differs only in case
                // also becomes UNDEFINED.
                val actionType: ActionType =
                    deserializeActionType(serializedObject.getString(KEY_ACTION_TYPE))
                val payloadData: PayloadData? = deserializePayloadData(serializedObject)
                return OnActionRequestedPayload(actionId, actionType, payloadData)
            }
        }

    private val onActionRequestedPayloadStrategy: Pair<Type, List<ParseStrategy>> =
        Pair(OnActionRequestedPayload::class.java, listOf(onActionRequestedPayloadDeserializer))

    /**
     * An absent or unknown actionType maps to UNDEFINED.
     */
    private fun deserializeActionType(actionTypeString: String?): ActionType =
        ActionType.values().firstOrNull { it.name == actionTypeString } ?: ActionType.UNDEFINED

    private fun deserializePayloadData(serializedObject: SerializedObject): PayloadData? {
        // A missing data key gives null. A primitive becomes a Url, read again as a string from
        // the parent object. An object becomes a Token built from its token and flag fields. Any
        // other shape gives null.
        return serializedObject.getSerializedObject(KEY_DATA)?.let { serializedData ->
            when {
                serializedData.isPrimitive ->
                    PayloadData.Url(serializedObject.getString(KEY_DATA))
                serializedData.isObject ->
                    PayloadData.Token(
                        serializedData.getString(KEY_DATA_TOKEN),
                        serializedData.getString(KEY_DATA_FLAG)
                    )
                else -> null
            }
        }
    }

    fun getOnActionRequestedPayloadStrategy(): Pair<Type, List<ParseStrategy>> =
        onActionRequestedPayloadStrategy
}
