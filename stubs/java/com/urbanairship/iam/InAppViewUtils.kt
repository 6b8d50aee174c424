// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): view helpers of the
// in-app messages.
package com.urbanairship.iam

import android.net.Uri
import com.urbanairship.iam.assets.Assets
import com.urbanairship.iam.view.MediaView

object InAppViewUtils {
    /** Loads the media, from its fetched file when the assets hold one. */
    @JvmStatic
    fun loadMediaInfo(mediaView: MediaView, mediaInfo: MediaInfo, assets: Assets?) {
        val file = assets?.getFile(mediaInfo.url)
        mediaView.load(file?.let { Uri.fromFile(it).toString() } ?: mediaInfo.url)
    }
}
