/*
 * Data-class equality lets UserAccountProvider recognise a repeated account number.
 */
package app.session2

data class UserAccountData(val accountNumber: String)
