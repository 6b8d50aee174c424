package depositevents

import android.net.Uri
import interceptor.UrlInterceptor

/**
 * Watches the page's requests while the deposit the page opened is open, and reports the
 * customer's first deposit once: on the first request whose query carries `firstDeposit=true`.
 */
class FirstTimeDepositListener(private val onFirstTimeDepositEvent: () -> Unit) : UrlInterceptor {

    private var reported = false

    override fun intercept(url: String) {
        if (depositOpen && !reported &&
            Uri.parse(url).getQueryParameter("firstDeposit") == "true") {
            reported = true
            onFirstTimeDepositEvent()
        }
    }

    companion object {
        /**
         * Set by the deposit opened and closed subscribers.
         */
        @Volatile
        internal var depositOpen = false
    }
}
