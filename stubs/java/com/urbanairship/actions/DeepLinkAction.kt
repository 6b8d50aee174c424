// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): opens a deep link
// inside the app.
package com.urbanairship.actions

import android.content.Intent
import android.net.Uri
import com.urbanairship.UAirship

open class DeepLinkAction : Action() {

    override fun acceptsArguments(arguments: ActionArguments): Boolean = !arguments.value.string.isNullOrEmpty()

    override fun perform(arguments: ActionArguments) {
        val context = UAirship.shared().applicationContext
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(arguments.value.string))
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
