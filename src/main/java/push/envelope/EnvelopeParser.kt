package push.envelope

import app.gson.GsonHolder

internal object EnvelopeParser {

    /**
     * Null when the message is not an envelope.
     */
    fun parse(message: String): Envelope? =
        try {
            GsonHolder.gson.fromJson(message, Envelope::class.java)
        } catch (e: Exception) {
            null
        }
}
