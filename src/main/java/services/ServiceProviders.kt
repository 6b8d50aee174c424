/*
 * Static factories that assemble device services: haptics, a foreground service starter and a
 * connectivity monitor. Nothing is cached here, so every call constructs its result again.
 * foregroundServiceStarter and connectivityService read AppContextHolder, so that holder must be
 * filled before either is called. The connectivity monitor's implementation is chosen by the
 * running SDK level.
 */
package services

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.haptics.Haptics
import appcontext.AppContextHolder
import connectivity.BroadcastConnectivityReceiver
import connectivity.ConnectivityManagerWrapper
import connectivity.ConnectivityMonitor
import connectivity.NetworkCallbackListener
import kotlin.jvm.JvmStatic
import noop.NoOpFactory
import service.ServiceStarter

open class ServiceProviders {
    companion object {
        /**
         * Creates a [Haptics] backed by the vibrator wrapper from [VibratorWrapperInjector].
         */
        @JvmStatic
        fun vibrationService() = Haptics(VibratorWrapperInjector.vibratorWrapper())

        /**
         * Creates a [ServiceStarter] for the application context and the current SDK version.
         */
        @JvmStatic
        fun foregroundServiceStarter(): ServiceStarter = ServiceStarter(
            appContext = AppContextHolder.applicationContext,
            sdkVersion = Build.VERSION.SDK_INT,
            intentFactory = IntentFactories.intentFactory()
        )

        /**
         * Picks a connectivity monitor for the SDK version, or a no-op one when no [ConnectivityManager] is available.
         */
        @JvmStatic
        fun connectivityService(): ConnectivityMonitor =
            AppContextHolder.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)
                .let {
                    // getSystemService may return null or another type; anything that is not a
                    // ConnectivityManager, including null, falls back to a no-op monitor.
                    when (it) {
                        is ConnectivityManager -> {
                            // From API 24 (N) network callbacks are used; older devices, for
                            // example SDK 23, get a broadcast receiver, which also takes the
                            // application context.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                NetworkCallbackListener(ConnectivityManagerWrapper(it))
                            } else {
                                BroadcastConnectivityReceiver(
                                    ConnectivityManagerWrapper(it),
                                    AppContextHolder.applicationContext
                                )
                            }
                        }
                        else -> NoOpFactory.noOpOf(ConnectivityMonitor::class.java)
                    }
                }
    }
}
