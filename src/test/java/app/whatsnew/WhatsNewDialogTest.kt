/*
 * Drives WhatsNewTrigger on a BaseActivity host and inspects the dialog fragment it adds under the
 * "whatsNewDialogTag" tag. The list rows come from the whatsnew_features array, the OK button
 * dismisses the dialog, and a second show at the same version code adds nothing.
 */
package app.whatsnew

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.whatsnew2.WhatsNewTrigger
import base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import who.whsportsbookitaly.R

/**
 * The what's-new dialog with the app's new features, as the main screen asks for it
 * (WhatsNewTrigger.show once navigation is done).
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsOnceAfterTheVersionCodeRises() {
        // Sets the installed version code to 12 before the first show, so the trigger sees a
        // version it has not shown the dialog for.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 12
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The lambda is a condition the trigger checks; it returns true here, so only the version
        // code decides.
        val trigger = WhatsNewTrigger(host, host.supportFragmentManager) { true }

        trigger.show()
        // Fragment transactions commit asynchronously, so the main looper is run before the dialog
        // is looked up by its tag.
        ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.findFragmentByTag("whatsNewDialogTag") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.whatsnew_new_items_recycler)
        // Without measure and layout the RecyclerView has no child views, so a row is created and
        // bound by hand for position 0.
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }
        val features = app.resources.getStringArray(R.array.whatsnew_features)
        assertEquals(features.size, list.adapter!!.itemCount)
        assertEquals(features[0], row.itemView.findViewById<TextView>(R.id.whatsnew_list_item_title).text)

        dialog.dialog!!.findViewById<android.view.View>(R.id.wn_ok_button).performClick()
        ShadowLooper.idleMainLooper()
        // Clicking OK removes the fragment, so the tag no longer resolves.
        assertNull(host.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))

        // Same version code: not again.
        trigger.show()
        ShadowLooper.idleMainLooper()
        // The version code is still 12, so this show adds no fragment.
        assertNull(host.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))
    }
}
