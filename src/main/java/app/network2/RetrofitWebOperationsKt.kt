/*
 * Builds a Retrofit client for a fixed service host and creates PageService.
 */
package app.network2

import app.network4.RetrofitFactory.buildRetrofit as retrofitNetworkClient
import app.network5.PageService

fun retrofitWebOperations(): PageService {
    return retrofitNetworkClient("http://service.example")
        .create(PageService::class.java)
}
