/*
 * Context extension helpers: one checks which package installed the app, the other reads a whole
 * raw resource as UTF-8 text.
 */
package app.utils

import android.content.Context
import androidx.annotation.RawRes
import java.io.BufferedReader
import java.io.InputStreamReader

fun Context.isAppInstalledFromGooglePlay(): Boolean {
    val installerPackageName = this.packageManager.getInstallerPackageName(this.packageName)

    // A null installer name, as with an app not installed through a store, compares unequal and
    // yields false.
    return installerPackageName == "com.android.vending"
}

fun Context.readStringFromRawResource(@RawRes resId: Int): String =
    BufferedReader(InputStreamReader(resources.openRawResource(resId), Charsets.UTF_8)).use { reader -> reader.readText() }
