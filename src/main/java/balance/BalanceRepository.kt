package balance

/**
 * The latest formatted balance of the signed-in account.
 */
interface BalanceRepository {
    fun setBalance(balance: String?)
    fun clearBalance()
}
