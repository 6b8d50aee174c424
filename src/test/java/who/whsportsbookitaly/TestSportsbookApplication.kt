package who.whsportsbookitaly

import locale.LocaleExtractorHolder
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import java.net.ServerSocket

/**
 * The manifest's Application as Robolectric runs it (Robolectric picks a class of this name):
 * a device starts one Application per process, Robolectric one per test in the same process, so
 * after each test the process-wide locale holder, which takes one init, is cleared as a new
 * process would have it.
 */
class TestSportsbookApplication : SportsbookApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) {
        LocaleExtractorHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        init {
            // The tests' own over-the-air update server: a free port of this machine, unless the
            // run names the host (./start names the stub server it runs).
            if (System.getProperty("ota.config.host") == null) {
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty("ota.config.host", "http://127.0.0.1:$port/ota/")
            }
        }
    }
}
