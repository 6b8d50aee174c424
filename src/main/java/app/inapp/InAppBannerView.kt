/*
 * Builds a custom in-app banner from banner display content, inflating a top or bottom layout
 * according to placement. It fills the header, media, body and buttons, hiding each section that
 * has no content. Title, body and button text pass through the shared emoji processor before
 * display. Card and button clicks are routed back to handlers of the base banner view.
 */
package app.inapp

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.urbanairship.iam.assets.Assets
import com.urbanairship.iam.banner.BannerDisplayContent
import com.urbanairship.iam.InAppViewUtils
import com.urbanairship.iam.ButtonInfo
import com.urbanairship.iam.banner.BannerDismissLayout
import com.urbanairship.iam.banner.BannerView
import com.urbanairship.iam.view.MediaView
import emoji.EmojiProcessorHolder
import who.whsportsbookitaly.R

@SuppressLint("ViewConstructor")
class InAppBannerView(
    context: Context,
    displayContent: BannerDisplayContent,
    private val displayListener: Assets?
) : BannerView(context, displayContent, displayListener) {

    private val emojiProcessor = EmojiProcessorHolder.emojiProcessor

    /**
     * Any placement other than exactly "top" uses the bottom layout.
     */
    private val layoutRes: Int
        get() {
        return when (displayContent.placement) {
            "top" -> R.layout.push_view_in_app_top
            else -> R.layout.push_view_in_app_bottom
        }
    }

    /**
     * Assigned only in onCreateView, so reading it before then throws.
     */
    private lateinit var bannerLayout: BannerDismissLayout

    override fun onCreateView(inflater: LayoutInflater, root: ViewGroup): View {

        bannerLayout = inflater.inflate(layoutRes, root, false) as BannerDismissLayout
        bannerLayout.setPlacement(displayContent.placement)
        bannerLayout.setListener(this)

        // The whole card becomes clickable only when the content carries actions.
        if (displayContent.actions.isNotEmpty()) {
            val banner = bannerLayout.findViewById<View>(R.id.push_in_app_card);
            banner.isClickable = true
            banner.setOnClickListener(this)
        }

        // Title
        val titleText = displayContent.heading?.text
        // A missing heading or drawable yields 0, which the check below treats as no icon.
        val iconRes = displayContent.heading?.getDrawable(context) ?: 0

        val titleView = bannerLayout.findViewById<TextView>(R.id.push_in_app_title)
        val iconView = bannerLayout.findViewById<ImageView>(R.id.push_in_app_icon)

        if (titleText.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = emojiProcessor.process(titleText)
        }

        if (iconRes != 0) {
            var isDrawable = false
            // Only a resource whose type name is drawable is shown; an unknown id throws
            // NotFoundException, which leaves isDrawable false and hides the icon.
            try {
                isDrawable =
                    (resources.getResourceTypeName(iconRes) == "drawable")
            } catch (ignored: Resources.NotFoundException) {
            }
            if (isDrawable) {
                iconView.setImageResource(iconRes)
            } else {
                iconView.visibility = View.GONE
            }
        } else {
            iconView.visibility = View.GONE
        }

        // This relies on the visibility set in the title and icon steps above, so it must stay
        // after them.
        if (titleView.visibility == View.GONE && iconView.visibility == View.GONE) {
            val header = bannerLayout.findViewById<View>(R.id.push_in_app_header)
            val divider = bannerLayout.findViewById<View>(R.id.push_in_app_divider)
            header.visibility = View.GONE
            divider.visibility = View.GONE
        }

        val mediaInfo = displayContent.media
        val mediaView = bannerLayout.findViewById<MediaView>(R.id.push_in_app_media)
        if (mediaInfo != null) {
            // Media loading is delegated to the library utility, using the asset source passed to
            // this view.
            InAppViewUtils.loadMediaInfo(mediaView, mediaInfo, displayListener)
        } else {
            mediaView.visibility = View.GONE
        }

        // Body
        val bodyText = displayContent.body?.text
        val bodyDrawableRes = displayContent.body?.getDrawable(context) ?: 0
        val bodyView = bannerLayout.findViewById<TextView>(R.id.push_in_app_content)

        if (!bodyText.isNullOrEmpty()) {
            bodyView.text = emojiProcessor.process(bodyText)
        }

        // Unlike the icon, an unusable body drawable is simply skipped rather than hiding
        // anything.
        if (bodyDrawableRes != 0) {
            var isDrawable = false
            try {
                isDrawable =
                    (resources.getResourceTypeName(bodyDrawableRes) == "drawable")
            } catch (ignored: Resources.NotFoundException) {
            }

            if (isDrawable) {
                // Places the drawable in the top compound slot, above the body text.
                bodyView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    bodyDrawableRes,
                    0,
                    0
                )
            }
        }

        // Index 1 of compoundDrawables is the top drawable, so the body hides only when it has
        // neither text nor top image.
        if (bodyView.text.isNullOrEmpty() && bodyView.compoundDrawables[1] == null) {
            bodyView.visibility = View.GONE
        }

        val buttons = displayContent.buttons
        val primaryButtonView = bannerLayout.findViewById<Button>(R.id.push_in_app_button_primary)
        val secondaryButtonView = bannerLayout.findViewById<Button>(R.id.push_in_app_button_secondary)

        // Only the first two buttons are bound. With none, the whole button row is hidden; with
        // exactly one, the secondary button keeps whatever visibility the layout gives it.
        if (buttons.isNotEmpty()) {
            bindButton(primaryButtonView, buttons[0])
        } else {
            val buttonsContainerView = bannerLayout.findViewById<View>(R.id.push_in_app_buttons)
            buttonsContainerView.setVisibility(View.GONE)
        }

        if (buttons.size > 1) {
            bindButton(secondaryButtonView, buttons[1])
        }

        bannerLayout.setOnApplyWindowInsetsListener(InsetsPassthroughListener)

        return bannerLayout
    }

    /**
     * Delegates straight to the view's own default inset handling, so the layout processes insets
     * as if no custom listener were set.
     */
    object InsetsPassthroughListener : View.OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsets) = v.onApplyWindowInsets(insets)
    }

    /**
     * Forces the button visible, shows its emoji-processed label and forwards clicks, with this
     * button's info, to onButtonClicked.
     */
    private fun bindButton(button: TextView, buttonInfo: ButtonInfo){
        button.visibility = View.VISIBLE
        button.text = emojiProcessor.process(buttonInfo.label.text)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onButtonClicked(v, buttonInfo)
            }
        })
    }
}
