/*
 * Pairs a flag with a token; equality compares both fields.
 */
package verification

data class SolmeTroCasError(val flag: String, val token: String)
{
	companion object;
}
