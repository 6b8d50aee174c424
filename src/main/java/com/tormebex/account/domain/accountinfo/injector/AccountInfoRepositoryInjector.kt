/*
 * Supplies one shared AccountStore, built on first request around the repository from
 * BalanceRepositoryInjector.
 */
package com.tormebex.account.domain.accountinfo.injector

import account2.AccountStore
import account2.AccountStoreImpl
import com.tormebex.account.domain.balance.injector.BalanceRepositoryInjector
import kotlin.jvm.JvmStatic

object AccountInfoRepositoryInjector {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one instance.
     */
    private val lazyAccountInfoRepository: Lazy<AccountStore> = lazy {
        AccountStoreImpl(BalanceRepositoryInjector.balanceRepository())
    }

    @JvmStatic
    fun accountInfoRepository() = lazyAccountInfoRepository.value

}
