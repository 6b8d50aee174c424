/*
 * Opens the licence list through AttributionImpl.showAttribution, then checks its rows and the
 * licence text of a chosen entry, on a phone and on a tablet. start builds whatever activity an
 * explicit intent names and idles the main looper. openList lays out the RecyclerView by hand, so
 * its row views exist to read and to click.
 */
package attribution2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import who.whsportsbookitaly.R

@RunWith(RobolectricTestRunner::class)
class AttributionTest {

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }

    /** Opens the licences screen as the app does and returns it with the title views of its rows. */
    private fun openList(): Pair<Activity, List<TextView>> {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AttributionImpl(caller).showAttribution()
        val list = start(shadowOf(caller).nextStartedActivity)
        val rows = list.findViewById<RecyclerView>(R.id.attribution_license_list)!!
        rows.measure(0, 0)
        // A box 1080 by 5000 pixels is tall enough to create a child view for every entry; with a
        // smaller height some rows would not exist and the title list would come up short.
        rows.layout(0, 0, 1080, 5000)
        // Reads the title view of each laid-out row; the tests later click the title's parent,
        // which is the row itself.
        return list to (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.attribution_item_title)!! }
    }

    private fun Activity.licenceText() = findViewById<TextView>(R.id.attribution_license_text)!!.text.toString()

    @Test
    fun theListShowsTheComponentsAndAChosenOneShowsItsFilledLicence() {
        val (list, titles) = openList()
        // The first row is the "Components" header, followed by one row per entry of COMPONENTS in
        // the same order.
        assertEquals(listOf("Components") + AttributionImpl.COMPONENTS.map { it.project }, titles.map { it.text.toString() })

        (titles.first { it.text == "OkHttp" }.parent as View).performClick()
        val details = start(shadowOf(list).nextStartedActivity) as AppCompatActivity

        assertEquals("OkHttp", details.supportActionBar!!.title)
        val text = details.licenceText()
        assertTrue(text, text.startsWith("OkHttp\n\nCopyright (c) 2019 Square, Inc.\n\nApache License, Version 2.0"))
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    fun onATabletTheLicenceShowsInThePaneBesideTheList() {
        val (list, titles) = openList()
        assertTrue(list.licenceText().startsWith("AndroidX\n\nCopyright (c) 2018 The Android Open Source Project"))

        (titles.first { it.text == "Bolts" }.parent as View).performClick()
        // On the tablet the click starts no activity; the text in the pane beside the list changes
        // instead.
        assertNull(shadowOf(list).nextStartedActivity)
        assertTrue(list.licenceText().startsWith("Bolts\n\nCopyright (c) 2014 Facebook, Inc.\n\nBSD 3-Clause License"))
    }
}
