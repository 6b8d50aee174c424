/*
 * Routes clicks from three screens through one View.OnClickListener. Each constructor fixes a kind
 * code for its target's type, and onClick casts the stored target back by that code. A
 * network-error click reports a retry, a PIN-setup click hands the entered message to the
 * presenter, and a web-screen click opens the app settings.
 */
package listeners

import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.tormebex.networkerror.screen.view.NetworkErrorFragment
import com.tormebex.networkerror.screen.viewmodel.model.UIEvent
import com.tormebex.pin.presentation.fragments.PinSetupFragment
import com.tormebex.web.view.WebActivity
import ui.snackbar.applyDefaultStyle
import who.whsportsbookitaly.R

class ClickHandler : View.OnClickListener {

    /**
     * 0 is NetworkErrorFragment, 1 is PinSetupFragment and 2 is WebActivity; the code is set only
     * by the matching constructor, so each cast in onClick fits the stored target.
     */
    private val kind: Int
    private val target: Any

    constructor(target: NetworkErrorFragment) {
        this.kind = 0
        this.target = target
    }

    constructor(target: PinSetupFragment) {
        this.kind = 1
        this.target = target
    }

    constructor(target: WebActivity) {
        this.kind = 2
        this.target = target
    }

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val target = this.target as NetworkErrorFragment
                // The view model gets the retry event before the optional retryListener runs; with
                // no listener set, only the event is sent.
                target.viewModel.onUIEvent(UIEvent.RETRY_CLICKED)
                val it = target.retryListener
                if (it != null) {
                    it.invoke()
                }
            }
            1 -> {
                val target = this.target as PinSetupFragment
                target.presenter.handleCta(target.pinInputMessage)
            }
            2 -> {
                val target = this.target as WebActivity
                val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                // Checking resolveActivity first avoids the ActivityNotFoundException that
                // startActivity would throw when nothing handles the settings action.
                if (intent.resolveActivity(target.packageManager) != null) {
                    target.startActivity(intent)
                } else {
                    Log.w("WEB", "Cannot open app settings")
                    val snackbar = Snackbar.make(
                        target.findViewById<View>(R.id.container),
                        R.string.message_error_no_app_settings,
                        0
                    )
                    snackbar.applyDefaultStyle().show()
                }
            }
        }
    }
}
