/*
 * Builds a ZendabexBalanceFetcher for String balances by pulling each dependency from static
 * injectors and factory singletons: the REST client, login credentials, a balance-to-string
 * converter, the balance and account-info repositories and a scheduler. Every call to
 * balanceFetcher() constructs a new fetcher; callers reach it through the static instance.
 */
package app.account.balance;

import account.balance.ZendabexBalanceFetcher;

import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector;
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector;
import com.tormebex.account.network.injector.ZendabexClientRestInjector;
import com.tormebex.login.domain.injector.LoginRepositoryInjector;

import fetcher.BalanceFetcher;

import org.jetbrains.annotations.NotNull;

public final class BalanceFetcherProvider {

    public static final BalanceFetcherProvider instance = new BalanceFetcherProvider();

    @NotNull
    public BalanceFetcher<String> balanceFetcher() {
        return new ZendabexBalanceFetcher(
                ZendabexClientRestInjector.retrofitZendabexClientRest(),
                LoginRepositoryInjector.loginCredentialsRepository(),
                BalanceConverterFactory.INSTANCE.balanceToBalanceStringConverter$whsportsbookitaly(),
                BalanceRepositoryInjector.balanceRepository(),
                AccountInfoRepositoryInjector.accountInfoRepository(),
                BalanceSchedulerFactory.INSTANCE.balanceScheduler()
        );
    }

}
