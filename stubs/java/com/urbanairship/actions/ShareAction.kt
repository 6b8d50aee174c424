// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): shares a text
// through the system chooser.
package com.urbanairship.actions

import android.content.Intent
import com.urbanairship.UAirship

open class ShareAction : Action() {

    override fun acceptsArguments(arguments: ActionArguments): Boolean = arguments.value.string != null

    override fun perform(arguments: ActionArguments) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arguments.value.string)
        UAirship.shared().applicationContext.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
