package inapp

import android.content.Context
import app.inapp.InAppBannerView
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.assets.Assets
import com.urbanairship.iam.banner.BannerAdapter
import com.urbanairship.iam.banner.BannerDisplayContent
import config.AdapterConfig

/**
 * Shows an in-app message as the app's banner over the activity's content (as the stock banner
 * adapter does), and tracks it being opened and its clicks with the title and template the push
 * gave it.
 */
class InAppAdapter @JvmOverloads constructor(
    message: InAppMessage,
    private val config: AdapterConfig,
    private val assets: Assets? = null
) : BannerAdapter(message) {

    private val title get() = message.extras.opt("wh-extras-title").string
    private val template get() = message.extras.opt("wh-extras-template").string

    override fun createBannerView(context: Context, content: BannerDisplayContent) = InAppBannerView(context, content, assets)

    override fun onShown() = config.tracker.trackInAppMessageOpened(message.id, title, template, null)

    override fun onInteracted() = config.tracker.trackInAppMessageInteracted(message.id, title, template, null)
}
