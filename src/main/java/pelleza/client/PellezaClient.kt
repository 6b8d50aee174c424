package pelleza.client

import app.login.model.LoginResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Accepts the T&C for the token of a T&C hard flag; a Success carries the new login token.
 */
interface PellezaClient {
    suspend fun acceptTnc(token: String): LoginResult
}

interface PellezaService {
    @FormUrlEncoded
    @POST
    suspend fun acceptTnc(@Url endpoint: String, @Field("token") token: String): LoginResult.Success
}
