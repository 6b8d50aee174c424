/*
 * Requests the user's balance from the server and passes the result to one listener. The class is
 * its own response callback: fetch hands `this` to the client, and the client later calls
 * onSuccess or onResponseFailed. On success the balance is formatted, stored, and the response's
 * currency code is merged into the stored account info. On failure the stored balance is cleared.
 */
package account.balance

import android.util.Log
import account2.AccountStore
import app.network.ResponseCallback
import app.network3.NetworkResult
import com.tormebex.account.domain.balance.converter.BalanceFormatter
import com.tormebex.account.domain.balance.converter.ConversionException
import com.tormebex.login.domain.repository.LoginCredentialsRepository
import scheduler.BalanceScheduler as Scheduler
import balance.BalanceRepository
import whapiclient.ZendabexClientRest as ZendabexClient
import fetcher.BalanceFetcher
import fetcher.BalanceFetcherListener
import session.model.Balance
import session.model.ZendabexErrorResponse

/**
 * Service that wraps the calls to request the latest user balance from the server.
 */
internal class ZendabexBalanceFetcher(private val zendabexClientRest: ZendabexClient,
                                   private val loginCredentialsRepository: LoginCredentialsRepository,
                                   private val accountToBalanceConverter: BalanceFormatter,
                                   private val balanceRepository: BalanceRepository,
                                   private val accountInfoRepository: AccountStore,
                                   private val scheduler: Scheduler) : BalanceFetcher<String>, ResponseCallback<Balance, ZendabexErrorResponse> {
    /**
     * Only the latest listener is kept. If fetch is called again before the first response, both
     * responses go to the newer listener.
     */
    private var listener: BalanceFetcherListener<String>? = null

    override fun fetch(listener: BalanceFetcherListener<String>) {
        // The listener is set before the request goes out, so a callback that arrives quickly can
        // still reach it.
        this.listener = listener
        scheduler.schedule()
        zendabexClientRest.balance(loginCredentialsRepository.getTicket(), this)

    }

    override fun onResponseFailed(errorResponse: NetworkResult<ZendabexErrorResponse>) {
        // The old balance is dropped on failure, so the repository never keeps a value the server
        // just failed to confirm.
        balanceRepository.clearBalance()
        listener?.onErrorFetching()
    }

    override fun onSuccess(data: Balance) {
        try {
            // If the formatter throws ConversionException, neither the balance nor the account
            // info is stored, and the listener gets null.
            val balance: String? = accountToBalanceConverter.convertFromBalance(data)
            balanceRepository.setBalance(balance)
            // Only currencyCode is replaced; every other field of the stored account info is kept
            // through copy.
            val toBeStored = accountInfoRepository.accountInfo.copy(
                currencyCode = data.currencyCode)
            accountInfoRepository.storeAccountInfo(toBeStored)
            listener?.onFetched(balance)
        } catch (ex: ConversionException) {
            // Only ConversionException is caught here; any other exception leaves onSuccess
            // uncaught.
            Log.v(TAG, "Failure converting the balance ", ex)
            listener?.onFetched(null)
        }
    }

    companion object {
        val TAG: String = ZendabexBalanceFetcher::class.java.simpleName
    }
}
