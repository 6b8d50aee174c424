/*
 * Keeps only the latest balance in one volatile field; clearing sets it back to null.
 */
package balance

/**
 * Keeps the balance in memory.
 */
class BalanceRepositoryImpl : BalanceRepository {

    @Volatile
    private var balance: String? = null

    override fun setBalance(balance: String?) {
        this.balance = balance
    }

    override fun clearBalance() {
        balance = null
    }
}
