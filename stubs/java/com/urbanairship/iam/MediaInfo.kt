// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the image an in-app
// message shows, by URL.
package com.urbanairship.iam

class MediaInfo(val url: String, val description: String? = null)
