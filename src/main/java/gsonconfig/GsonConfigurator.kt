package gsonconfig

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/**
 * Collects type adapters, then builds the Gson that uses them.
 */
class GsonConfigurator {

    private val gsonBuilder = GsonBuilder()

    fun withTypeAdapter(type: Type, typeAdapter: Any): GsonConfigurator {
        gsonBuilder.registerTypeAdapter(type, typeAdapter)
        return this
    }

    fun build(): Gson = gsonBuilder.create()
}
