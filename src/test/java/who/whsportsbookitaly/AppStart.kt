/*
 * AppStart starts the app from its launcher and prints what each screen shows, following up to
 * five activities the app opens in a row. Each next activity is built from the previous one's next
 * started intent, and the main looper is idled after setup. print walks the view tree depth first,
 * indenting two spaces per level.
 */
package who.whsportsbookitaly

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (see README): boots the manifest's Application and its launcher activity
 * under Robolectric and prints what the screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // This is null when the manifest declares no launcher, and the run then ends after saying
        // so.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("No launcher activity in the manifest")
            return
        }
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        ShadowLooper.idleMainLooper()
        println("Launcher: ${activity.javaClass.name}")
        print(activity.window.decorView, 0)
        // Follows the screens the app opens from its start, as a user would see them.
        repeat(5) {
            // return@repeat skips only this round, but later rounds find no intent either, because
            // activity stays the same.
            val next: Intent = shadowOf(activity).nextStartedActivity ?: return@repeat
            println("Started: ${next.component?.className} ${next.dataString ?: ""}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            ShadowLooper.idleMainLooper()
        }
        println("Activity: ${activity.javaClass.name}")
        print(activity.window.decorView, 0)
    }

    private fun print(view: View, depth: Int) {
        // A view that is not visible is left out together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id the resources cannot name is dropped instead of failing the print.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Prefers the URL the shadow last loaded and falls back to the WebView's own url.
        val url = (view as? WebView)?.let { " url=${shadowOf(it).lastLoadedUrl ?: it.url}" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + url)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
