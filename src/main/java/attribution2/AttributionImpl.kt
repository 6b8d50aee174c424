/*
 * Opens the licence screen for a list of open-source components, which defaults to the fixed list
 * in the companion. The list goes to LicenseActivity's intent factory as an ArrayList built from
 * it. The screen is started through the context given at construction.
 */
package attribution2

import android.content.Context
import app.attribution.model.LicenseInfo
import com.tormebex.nsdk.attribution.model.LicenseType
import com.tormebex.nsdk.attribution.screen.master.view.LicenseActivity

/**
 * Opens the licences screen with the open-source components the app is built with.
 */
class AttributionImpl(
    private val context: Context,
    private val licenses: List<LicenseInfo> = COMPONENTS
) : Attribution {

    override fun showAttribution() {
        // ArrayList(licenses) builds a new list, so the intent gets an ArrayList even when
        // licenses is another List type, such as the one listOf returns.
        context.startActivity(LicenseActivity.getIntent(context, ArrayList(licenses)))
    }

    companion object {
        /**
         * Default list of twelve entries: eleven under LicenseType.APACHE and Bolts under BSD3. A
         * caller may pass another list instead.
         */
        val COMPONENTS = listOf(
            LicenseInfo("androidx", "AndroidX", LicenseType.APACHE, "The Android Open Source Project", "2018"),
            LicenseInfo("com.google.android.material", "Material Components for Android", LicenseType.APACHE, "The Android Open Source Project", "2017"),
            LicenseInfo("com.airbnb.lottie", "Lottie", LicenseType.APACHE, "Airbnb, Inc.", "2018"),
            LicenseInfo("com.robinhood.ticker", "Ticker", LicenseType.APACHE, "Robinhood Markets, Inc.", "2016"),
            LicenseInfo("com.google.gson", "Gson", LicenseType.APACHE, "Google Inc.", "2008"),
            LicenseInfo("okhttp3", "OkHttp", LicenseType.APACHE, "Square, Inc.", "2019"),
            LicenseInfo("okio", "Okio", LicenseType.APACHE, "Square, Inc.", "2013"),
            LicenseInfo("retrofit2", "Retrofit", LicenseType.APACHE, "Square, Inc.", "2013"),
            LicenseInfo("kotlin", "Kotlin", LicenseType.APACHE, "JetBrains s.r.o.", "2010"),
            LicenseInfo("kotlinx.coroutines", "kotlinx.coroutines", LicenseType.APACHE, "JetBrains s.r.o.", "2016"),
            LicenseInfo("arrow.core", "Arrow", LicenseType.APACHE, "The Arrow Authors", "2017"),
            LicenseInfo("bolts", "Bolts", LicenseType.BSD3, "Facebook, Inc.", "2014")
        )
    }
}
