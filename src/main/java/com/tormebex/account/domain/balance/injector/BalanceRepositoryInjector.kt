/*
 * Holds one lazily built BalanceRepositoryImpl, created on the first call and shared by every
 * later caller.
 */
package com.tormebex.account.domain.balance.injector

import kotlin.jvm.JvmStatic
import balance.BalanceRepository
import balance.BalanceRepositoryImpl

object BalanceRepositoryInjector {

    private val lazyBalanceRepository: Lazy<BalanceRepository> = lazy {
        BalanceRepositoryImpl()
    }

    @JvmStatic
    fun balanceRepository() = lazyBalanceRepository.value

}
