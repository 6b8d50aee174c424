// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): shows the media of
// an in-app message, in a web view of its own.
package com.urbanairship.iam.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun load(url: String) {
        removeAllViews()
        addView(WebView(context).apply { loadUrl(url) }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
