/*
 * Declares parsing of a JSON payload into a given Type and serializing an object back to JSON,
 * with a factory that builds a GsonJsonParser from type and strategy pairs.
 */
package app.parser

import app.parser.ParseStrategy as Strategy
import json.gson.GsonJsonParser
import java.lang.reflect.Type

interface JsonParser {

    companion object Factory {
        fun newInstance(vararg adapterStrategies: Pair<Type, List<Strategy>>): JsonParser {
            return GsonJsonParser(*adapterStrategies)
        }
    }

    fun <T> parse(payload: String, type: Type): T
    fun toJsonString(obj: Any) : String
}
