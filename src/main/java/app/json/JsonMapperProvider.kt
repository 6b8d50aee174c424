package app.json

import app.mapper.JsonMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import gsonmapper.GsonJsonMapper

/**
 * The app's shared Gson setup: the builder, and the Gson built from it once someone needs it.
 */
object JsonMapperProvider {

    @JvmField
    val gsonBuilder = GsonBuilder()

    @JvmField
    var gson: Gson? = null
}

/**
 * A [JsonMapper] over the shared Gson, building that Gson first if nobody has yet.
 */
fun jsonMapper(): JsonMapper =
    GsonJsonMapper(JsonMapperProvider.gson ?: JsonMapperProvider.gsonBuilder.create().also { JsonMapperProvider.gson = it })
