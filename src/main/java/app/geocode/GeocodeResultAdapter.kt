/*
 * Gson adapter that reads a geocoding JSON reply in one streaming pass, keeping only the top-level
 * status and a country code; writing is a no-op. read creates the response, readResult walks the
 * outer object, and readResults walks each result and its address components, storing the short
 * name of a component whose types include "country". Any exception while reading is rethrown as
 * IOException.
 */
package app.geocode

import app.geocoding.GeocodingResponse
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class GeocodeResultAdapter: TypeAdapter<GeocodingResponse>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: GeocodingResponse) {
        // Ignore not required
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): GeocodingResponse {
        val response = GeocodingResponse()

        try {
            readResult(reader, response)
        } catch (e: Exception) {
            // Wrapping keeps the declared IOException contract, so non-IO exceptions from the
            // reader surface as IOException with the original cause.
            throw IOException(e)
        }

        return response
    }

    @Throws(IOException::class)
    private fun readResult(reader: JsonReader, response: GeocodingResponse) {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "status" -> response.status = reader.nextString()
                "results" -> readResults(reader, response)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    @Throws(IOException::class)
    private fun readResults(reader: JsonReader, response: GeocodingResponse) {
        reader.beginArray()

        loop@ while (reader.hasNext()) {
            reader.beginObject()

            // The country code of this result, taken from its "country" address component
            var countryCode: String? = null

            loop1@ while (reader.hasNext()) {
                when (reader.nextName()) {
                    "address_components" -> {
                        reader.beginArray()
                        // Each result starts with null, so a result lacking a country component
                        // stores null.
                        countryCode = null

                        loop2@ while (reader.hasNext()) {
                            reader.beginObject()

                            var shortName: String? = null

                            loop3@ while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "short_name" -> shortName = reader.nextString()
                                    "types" -> {
                                        reader.beginArray()

                                        loop4@ while (reader.hasNext()) {
                                            // Takes the short_name already read in this same
                                            // component; every other type string is consumed and
                                            // ignored.
                                            when (reader.nextString()) {
                                                "country" -> countryCode = shortName
                                                else -> continue@loop4
                                            }
                                        }
                                        reader.endArray()
                                    }
                                    else -> reader.skipValue()
                                }
                            }

                            reader.endObject()
                        }

                        reader.endArray()
                    }
                    else -> reader.skipValue()
                }
            }

            reader.endObject()
            // Assigned after every result, so with several results the last one's country code,
            // possibly null, is what remains.
            response.countryCode = countryCode
        }

        reader.endArray()
    }
}
