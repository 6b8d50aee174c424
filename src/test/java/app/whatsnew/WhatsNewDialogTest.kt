package app.whatsnew

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.whatsnew2.WhatsNewTrigger
import base.BaseActivity
import feature.FeatureDescription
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
import whatsnew.WhatsNewConfig
import whatsnew.WhatsNewHolder
import who.whsportsbookitaly.R

/**
 * The what's-new dialog as the main screen asks for it (WhatsNewTrigger.show once navigation is done).
 */
@RunWith(RobolectricTestRunner::class)
class WhatsNewDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsOnceAfterTheVersionCodeRises() {
        WhatsNewHolder.configuration = WhatsNewConfig.Builder.whatsNewConfiguration()
            .apply { newFeatures = listOf(FeatureDescription("Cash out from the bet slip")) }.build()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 12
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val trigger = WhatsNewTrigger(host, host.supportFragmentManager) { true }

        trigger.show()
        ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.findFragmentByTag("whatsNewDialogTag") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        val list = dialog.dialog!!.findViewById<RecyclerView>(R.id.whatsnew_new_items_recycler)
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Cash out from the bet slip", row.itemView.findViewById<TextView>(R.id.whatsnew_list_item_title).text)

        dialog.dialog!!.findViewById<android.view.View>(R.id.wn_ok_button).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(host.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))

        // Same version code: not again.
        trigger.show()
        ShadowLooper.idleMainLooper()
        assertNull(host.supportFragmentManager.findFragmentByTag("whatsNewDialogTag"))
    }
}
