/*
 * Message with topic, headers, optional data; timestamp defaults to now.
 */
package push.envelope

internal data class Envelope(
    val topic: String,
    val timestamp: Long = System.currentTimeMillis(),
    val headers: Map<String, String>,
    val data: String?,
) {
    companion object
}
