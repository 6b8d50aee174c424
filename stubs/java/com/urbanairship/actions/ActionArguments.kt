// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): what an action runs
// with: its value and the extras of where it was run from (the message id of the inbox message,
// under com.urbanairship.RICH_PUSH_ID_METADATA, when run from one).
package com.urbanairship.actions

import android.os.Bundle
import com.urbanairship.json.JsonValue

class ActionArguments(val value: JsonValue, @JvmField val extras: Bundle = Bundle())
