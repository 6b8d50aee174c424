/*
 * Holds link strings as one value; each defaults to empty, and register is marked deprecated.
 */
package app.account

data class LinksConfiguration(
	val deposit: String = "",
	@Deprecated("No longer used - use standalone Registration module with it's own configuration")
	val register: String = "",
	val ageVerificationRules: String = "",
	val accountRecovery: String = "",
)
