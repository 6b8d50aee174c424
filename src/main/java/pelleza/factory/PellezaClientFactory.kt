/*
 * Builds a PellezaClient by creating a Retrofit instance for the configured base URL, generating
 * the PellezaService proxy from it and wrapping that proxy with the configured endpoints.
 */
package pelleza.factory

import app.network4.RetrofitFactory.buildRetrofit as retrofitNetworkClient
import com.tormebex.solmetro.pelleza.api.PellezaNetworkClient
import pelleza.PellezaConfiguration
import pelleza.client.PellezaClient
import pelleza.client.PellezaService

internal object PellezaClientFactory {

    internal fun pellezaClient(pellezaConfiguration: PellezaConfiguration): PellezaClient {
        return PellezaNetworkClient(
            retrofitNetworkClient(pellezaConfiguration.baseUrl).create(PellezaService::class.java),
            pellezaConfiguration.endpoints
        )
    }
}
