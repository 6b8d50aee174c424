package cookie

import android.webkit.CookieManager
import holder.CookieManagerHolder

object CookieManagerProvider {

    /**
     * Wraps the process-wide WebView cookie store.
     */
    @JvmStatic
    fun cookieManagerWrapper(): CookieManagerWrapper = CookieManagerHolder(CookieManager.getInstance())
}
