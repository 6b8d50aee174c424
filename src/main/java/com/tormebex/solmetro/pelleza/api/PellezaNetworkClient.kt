/*
 * Sends the terms acceptance with the token to the configured tnc endpoint through the service.
 */
package com.tormebex.solmetro.pelleza.api

import pelleza.PellezaEndpointConfiguration
import pelleza.client.PellezaClient
import pelleza.client.PellezaService
import app.login.model.LoginResult

class PellezaNetworkClient(
    private val service: PellezaService,
    private val endpoints: PellezaEndpointConfiguration
) : PellezaClient {
    override suspend fun acceptTnc(token: String): LoginResult {
        return try {
            service.acceptTnc(endpoints.tnc, token)
        } catch (e: Exception) {
            LoginResult.Failure(e.message)
        }
    }
}
