/*
 * Builds one RetrofitZendabexClientRest on first request, and exposes it only as
 * ZendabexClientRest. It wires in a PairReplacer and two service objects, both created from a
 * single client built by RetrofitFactory.
 */
package com.tormebex.account.network.injector

import analytics3.AccountConfigurator
import app.network4.RetrofitFactory
import com.tormebex.account.network.retrofit.RetrofitZendabexClientRest
import app.text.PairReplacer
import kotlin.jvm.JvmStatic
import whapiclient.ZendabexClientRest
import zendabex.ZendabexAccountRest
import zendabex.ZendabexSessionsRest

object ZendabexClientRestInjector {

    private val lazyRetrofitZendabexClientRest: Lazy<RetrofitZendabexClientRest> = lazy {
        // run makes the built client the receiver, so both create calls share its base URL and
        // settings.
        retrofitClientForZendabex()
            .run {
                RetrofitZendabexClientRest(
                    PairReplacer(),
                    create(ZendabexSessionsRest::class.java),
                    create(ZendabexAccountRest::class.java)
                )
            }
    }

    /**
     * The base URL is read once, at first access, and later configuration changes do not reach the
     * cached client.
     */
    private fun retrofitClientForZendabex() =
        RetrofitFactory.buildRetrofit(AccountConfigurator.accountConfiguration().zendabexConfiguration.baseUrl)

    @JvmStatic
    fun retrofitZendabexClientRest(): ZendabexClientRest = lazyRetrofitZendabexClientRest.value

}
