// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): a text of an in-app
// message with an optional drawable, kept by resource name.
package com.urbanairship.iam

import android.content.Context

class TextInfo private constructor(val text: String?, private val drawableName: String?) {

    /** The drawable's resource id, or 0 when there is none (or it no longer exists). */
    fun getDrawable(context: Context): Int =
        drawableName?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0

    class Builder internal constructor() {
        private var text: String? = null
        private var drawableName: String? = null

        fun setText(text: String?) = apply { this.text = text }

        fun setDrawable(context: Context, resId: Int) = apply { drawableName = context.resources.getResourceEntryName(resId) }

        fun build() = TextInfo(text, drawableName)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
