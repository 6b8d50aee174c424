// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the stock banner
// adapter, which shows the message's banner content in a plain BannerView over the activity. An
// adapter that extends it may show its own view and hear the banner shown and clicked.
package com.urbanairship.iam.banner

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.DisplayHandler
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageAdapter

open class BannerAdapter protected constructor(protected val message: InAppMessage) : InAppMessageAdapter {

    override fun onDisplay(context: Context, displayHandler: DisplayHandler) {
        val content = message.getDisplayContent() as? BannerDisplayContent
        val root = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
        if (content == null || root == null) return displayHandler.finished()
        val banner = createBannerView(context, content)
        banner.listener = object : BannerView.Listener {
            override fun onButtonClicked(view: BannerView, buttonInfo: ButtonInfo) = interacted()
            override fun onBannerClicked(view: BannerView) = interacted()
            override fun onTimedOut(view: BannerView) = displayHandler.finished()
            override fun onUserDismissed(view: BannerView) = displayHandler.finished()

            private fun interacted() {
                onInteracted()
                displayHandler.finished()
            }
        }
        val gravity = if (content.placement == "top") Gravity.TOP else Gravity.BOTTOM
        root.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
        onShown()
    }

    /** The view the banner content is shown in. */
    protected open fun createBannerView(context: Context, content: BannerDisplayContent): BannerView = BannerView(context, content, null)

    /** Called once the banner is on the screen. */
    protected open fun onShown() {}

    /** Called when the banner or one of its buttons is clicked, before the display finishes. */
    protected open fun onInteracted() {}

    companion object {
        @JvmStatic
        fun newAdapter(message: InAppMessage): InAppMessageAdapter = BannerAdapter(message)
    }
}
