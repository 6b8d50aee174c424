/*
 * Models result states; only PellezaFailed carries a cause, which defaults to an empty string.
 */
package verification

sealed class PellezaResult {
	object Idle: PellezaResult()
	object Canceled: PellezaResult()
	object Empty: PellezaResult()
	data class PellezaFailed(val cause: String? = ""): PellezaResult()
}
