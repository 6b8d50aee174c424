/*
 * Holds one process-wide Gson, built when the object is first used, with a custom adapter for
 * Message2 and a separate serializer and deserializer for Envelope.
 */
package app.gson

import adapters.Message2Adapter
import app.message.Message as Message2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import push.envelope.Envelope
import push.envelope.EnvelopeDeserializer
import push.envelope.EnvelopeSerializer

object GsonHolder {

    val gson: Gson =
        GsonBuilder().apply {
            registerTypeAdapter(Message2::class.java, Message2Adapter())
            registerTypeAdapter(Envelope::class.java, EnvelopeSerializer())
            registerTypeAdapter(Envelope::class.java, EnvelopeDeserializer())
        }.create()
}
