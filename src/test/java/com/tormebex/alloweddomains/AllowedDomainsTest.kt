/*
 * Checks the URL predicate from the matcher provider against six addresses: the brand's own HTTPS
 * hosts and a bundled asset page pass, while a lookalike host, plain HTTP and a local file outside
 * the assets are refused.
 */
package com.tormebex.alloweddomains

import com.tormebex.alloweddomains.matcher.provider.UrlMatchersProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllowedDomainsTest {

    @Test
    fun theAppAllowsOnlyItsOwnDomains() {
        // urlMatchers is used as a function from a URL string to Boolean, so it can be passed
        // straight to map below.
        val allowed = UrlMatchersProvider.urlMatchers
        assertEquals(
            listOf(true, true, true, false, false, false),
            listOf(
                "https://sports.brand.example/betting",
                "https://sports.brand-pp2.example/betting?x=1",
                "file:///android_asset/messageBusMock/index_merged.html",
                "https://brand.example.evil.test/",
                "http://sports.brand.example/betting",
                "file:///data/local/page.html"
            ).map(allowed)
        )
    }
}
