/*
 * Wires a ZendabexLogoutTask, returned as the SessionManager, from injected clients and
 * repositories plus two analytics objects tied to the origin. One analytics object covers the
 * logout itself and the other covers deleting the TGT ticket. The account configuration's Zendabex
 * settings supply the web client's headers and the logout URL.
 */
package app.logout

import analytics3.AccountConfigurator
import app.network2.retrofitWebOperations
import app.network2.trackingNetworkCallback
import app.network4.RetrofitWebClient
import app.logout2.ZendabexLogoutTask
import app.session3.SessionManager
import com.tormebex.account.network.injector.ZendabexClientRestInjector
import com.tormebex.login.domain.injector.LoginRepositoryInjector
import com.tormebex.login.injector.ObservableInjector
import com.tormebex.login.strategy.zendabex.injector.AccountLogoutAnalyticsInjector
import com.tormebex.logout.domain.injector.SessionDestroyerInjector
import zendabex.converter.ErrorConverters

object ZendabexLogoutStrategyFactory {

    @JvmStatic
    fun zendabexLogoutStrategy(origin: String): SessionManager {

        // Each analytics object is created once per call, and that same instance is passed to
        // every consumer below.
        val logoutAnalytics = AccountLogoutAnalyticsInjector.zendabexLogoutAnalytics(origin)
        val deleteTGTAnalytics = AccountLogoutAnalyticsInjector.deleteTgtTicketAnalytics(origin)

      // Configuration is read on each call, so each task is built with the settings current at
      // that moment.
      val zendabexConfig = AccountConfigurator.accountConfiguration().zendabexConfiguration

        // Arguments are positional in ZendabexLogoutTask's order. logoutAnalytics feeds the listener,
        // the callback factory and the task itself. deleteTGTAnalytics feeds the tracking callback
        // and the task.
        return ZendabexLogoutTask(

                ZendabexClientRestInjector.retrofitZendabexClientRest(),
                LoginRepositoryInjector.loginCredentialsRepository(),
                ObservableInjector.loginStatusObservable(),
                RetrofitWebClient(
                        zendabexConfig.zendabexNetworkConf.headers,
                        retrofitWebOperations()),
                SessionDestroyerInjector.getSessionDestroyer(),
                ZendabexLogoutListenerFactory.zendabexLogoutListener(logoutAnalytics),
                ZendabexLogoutCallbackFactory.zendabexLogoutNetworkCallbackFactory(logoutAnalytics),
                trackingNetworkCallback(deleteTGTAnalytics, ErrorConverters.errorResponseToErrorCodeConverter()),
                logoutAnalytics,
                deleteTGTAnalytics,
                zendabexConfig.zendabexLogoutUrl)
    }
}
