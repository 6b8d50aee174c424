// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): opens a URL with
// whatever app handles it.
package com.urbanairship.actions

import android.content.Intent
import android.net.Uri
import com.urbanairship.UAirship

open class OpenExternalUrlAction : Action() {

    override fun acceptsArguments(arguments: ActionArguments): Boolean =
        arguments.value.string?.let { Uri.parse(it).scheme } != null

    override fun perform(arguments: ActionArguments) {
        val context = UAirship.shared().applicationContext
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(arguments.value.string)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
