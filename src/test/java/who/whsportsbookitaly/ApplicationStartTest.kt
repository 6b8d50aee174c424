/*
 * ApplicationStartTest checks that the Application Robolectric starts from the manifest is a
 * SportsbookApplication, the type PushInboxTest casts it to.
 */
package who.whsportsbookitaly

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun theManifestApplicationStarts() {
        assertTrue(RuntimeEnvironment.getApplication() is SportsbookApplication)
    }
}
