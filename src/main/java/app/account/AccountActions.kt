/*
 * Groups three string settings held by AccountConfiguration's accountActions field.
 */
package app.account

data class AccountActions (
    val fetchBalance: String = "",
    val updateBalance: String = "",
    val firstDeposit: String = "",
)
