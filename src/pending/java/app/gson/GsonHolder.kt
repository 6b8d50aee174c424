package app.gson

import adapters.Message2Adapter
import app.message.Message2
import com.google.gson.Gson
import g4.c_2
import push.envelope.Envelope
import push.envelope.EnvelopeDeserializer
import push.envelope.EnvelopeSerializer

object GsonHolder {

    /**
     * Built once, on first access to the object, and shared by every caller.
     */
    val gson: Gson =
        c_2().apply {
            b(Message2::class.java, Message2Adapter())
            b(Envelope::class.java, EnvelopeSerializer())
            b(Envelope::class.java, EnvelopeDeserializer())
        }.a()
}
