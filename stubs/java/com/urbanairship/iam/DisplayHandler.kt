// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): handed to an
// adapter with the message it displays; the adapter calls finished once the message is gone, so
// that the next one may show.
package com.urbanairship.iam

import com.urbanairship.UAirship

class DisplayHandler(val messageId: String) {
    fun finished() {
        UAirship.shared().inAppMessagingManager.onDisplayFinished(messageId)
    }
}
