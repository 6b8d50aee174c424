/*
 * Declares the Retrofit endpoint that fetches a force-update JSON by app, version and locale and
 * parses it into RemoteConfig.
 */
package app.forceupdate2

import com.tormebex.nsdk.ota.forceupdate.config.RemoteConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface ForceUpdateApi {

  @GET("{app}/android/{version}/{locale}/forceUpdate.json")
  fun getForceUpdateConfig(
    @Path("app") appName: String,
    @Path("version") appVersion: String,
    @Path("locale") locale: String)
  : Call<RemoteConfig>

}
