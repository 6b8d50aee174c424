/*
 * Account profile data where every field is nullable and defaults to null.
 */
package account

data class AccountMe(
    val firstName: String? = null,
    val lastName: String? = null,
    val accountId: String? = null,
    val accountNumber: String? = null,
    val email: String? = null,
    val currencyCode: String? = null,
)
