/*
 * Keeps at most one full-screen view from the page: show adds it over the content and keeps its
 * callback; hide removes it and calls that callback.
 */
package webchrome

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Shows a page's full-screen view (a video, for one) over the activity's content until the page
 * hides it.
 */
class ActivityWebChromeClient(private val activity: Activity?) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content)
        // A second view while one is shown, or an activity with no content frame, is declined at
        // once by reporting it hidden.
        if (customView != null || content == null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        // The page learns of the hide only after the view is gone and the field cleared.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
