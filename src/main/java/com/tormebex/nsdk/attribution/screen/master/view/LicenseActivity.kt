/*
 * Shows the license list screen. getIntent packs a parcelable LicenseInfo list into an extra, and
 * the lazy licenses property reads it back, giving an empty list if the extra is absent. onCreate
 * sets the layout, then passes the saved state and the licenses to a presenter that
 * PresenterProvider builds around an ActivityView. The presenter answers through that view to set
 * the title, close the screen or push licenses into the embedded LicenseFragment. Up navigation is
 * also sent to the presenter rather than finishing here.
 */
package com.tormebex.nsdk.attribution.screen.master.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.attribution.model.LicenseInfo
import app.license.HeaderScreenListener
import app.license.LicenseFragmentView
import licenses.PresenterProvider
import attribution3.AttributionTranslations
import sdk.AttributionSdk
import who.whsportsbookitaly.R
import translations.TranslationsHolder
import kotlin.LazyThreadSafetyMode

internal class LicenseActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra key must match the one read in licenses, or the screen opens with an empty
         * list.
         */
        fun getIntent(context: Context, licenses: ArrayList<LicenseInfo>): Intent {
            return Intent(context, LicenseActivity::class.java)
                .putParcelableArrayListExtra("com.tormebex.nsdk.attribution.extra.LICENSES", licenses)
        }
    }

    private val licenses: ArrayList<LicenseInfo> by lazy {
        return@lazy intent
            .getParcelableArrayListExtra<LicenseInfo>("com.tormebex.nsdk.attribution.extra.LICENSES") ?: ArrayList()
    }

    private val presenter: HeaderScreenListener by lazy {
        // The presenter is built on first access, which is the onScreenCreated call in onCreate.
        return@lazy PresenterProvider.getPresenter(ActivityView())
    }

    // Falls back to the default translations when none have been provided.
    private val translations: AttributionTranslations by lazy(LazyThreadSafetyMode.NONE) {
        // The EMPTY value marks that no translations have been supplied, so the defaults are
        // loaded from this context instead.
        if (TranslationsHolder.translations == AttributionTranslations.EMPTY) {
            AttributionTranslations.getDefault(this)
        } else {
            TranslationsHolder.translations
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before onScreenCreated, since setFragmentLicenses looks up the
        // fragment by id in this layout.
        setContentView(R.layout.attribution_activity)

        AttributionSdk.logger.d("UI", "Attribution master activity created")

        presenter.onScreenCreated(savedInstanceState, licenses)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        presenter.onHeaderBackButtonClick()
        // Returning true marks the up event as handled; closing happens only if the presenter
        // calls closeScreen.
        return true
    }

    private inner class ActivityView : LicenseFragmentView {

        override fun setHeaderDefaultTitle() {
            supportActionBar?.title = translations.headerTitle
        }

        override fun closeScreen() {
            AttributionSdk.logger.i("UI", "Attribution master activity closed")
            finish()
        }

        override fun setFragmentLicenses(licenses: List<LicenseInfo>) {
            // The non-null cast requires the layout to contain a LicenseFragment with this id;
            // otherwise the lookup throws.
            val fragment = supportFragmentManager.findFragmentById(
                R.id.attribution_fragment_licenses
            ) as LicenseFragment

            AttributionSdk.logger.i("UI", "Licenses set in license fragment: $licenses")
            fragment.setLicenses(licenses)
        }
    }
}
