package inapp

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.inapp.InAppBannerView
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.DisplayHandler
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageAdapter
import com.urbanairship.iam.assets.Assets
import com.urbanairship.iam.banner.BannerDisplayContent
import com.urbanairship.iam.banner.BannerView
import config.AdapterConfig
import android.view.Gravity

/**
 * Shows an in-app message as the app's banner over the activity's content, and tracks it being
 * opened and its clicks with the title and template the push gave it.
 */
class InAppAdapter @JvmOverloads constructor(
    private val message: InAppMessage,
    private val config: AdapterConfig,
    private val assets: Assets? = null
) : InAppMessageAdapter {

    private val title get() = message.extras.opt("wh-extras-title").string
    private val template get() = message.extras.opt("wh-extras-template").string

    override fun onDisplay(context: Context, displayHandler: DisplayHandler) {
        val content = message.getDisplayContent() as? BannerDisplayContent
        val root = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
        if (content == null || root == null) {
            displayHandler.finished()
            return
        }
        val banner = InAppBannerView(context, content, assets)
        banner.listener = object : BannerView.Listener {
            override fun onButtonClicked(view: BannerView, buttonInfo: ButtonInfo) = interacted()
            override fun onBannerClicked(view: BannerView) = interacted()
            override fun onTimedOut(view: BannerView) = displayHandler.finished()
            override fun onUserDismissed(view: BannerView) = displayHandler.finished()

            private fun interacted() {
                config.tracker.trackInAppMessageInteracted(message.id, title, template, null)
                displayHandler.finished()
            }
        }
        val gravity = if (content.placement == "top") Gravity.TOP else Gravity.BOTTOM
        root.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        config.tracker.trackInAppMessageOpened(message.id, title, template, null)
    }
}
