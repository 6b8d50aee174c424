package account2

import account.AccountMe
import balance.BalanceRepository

/**
 * Keeps the account details in memory; clearing them clears the balance too. Details without the
 * first name the greeting reads (such as the currency alone, which the balance stores) are not
 * account information.
 */
class AccountStoreImpl(private val balanceRepository: BalanceRepository) : AccountStore {

    @Volatile
    private var accountInfo: AccountMe? = null

    override fun hasAccountInfo(): Boolean = accountInfo?.firstName != null

    override fun getAccountInfo(): AccountMe = accountInfo ?: AccountMe()

    override fun storeAccountInfo(accountInfo: AccountMe) {
        this.accountInfo = accountInfo
    }

    override fun clearAccountInfo() {
        accountInfo = null
        balanceRepository.clearBalance()
    }
}
