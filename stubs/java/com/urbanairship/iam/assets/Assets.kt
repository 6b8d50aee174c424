// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): media of an in-app
// message fetched ahead of display, as local files by URL.
package com.urbanairship.iam.assets

import java.io.File

class Assets(private val files: Map<String, File> = emptyMap()) {
    fun getFile(url: String): File? = files[url]?.takeIf { it.exists() }
}
