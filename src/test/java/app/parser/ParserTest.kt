/*
 * Checks that the login-preferences serializer and deserializer round-trip through their JSON
 * form, and that jsonMapper reports truncated JSON as a DeserializationMapperException.
 */
package app.parser

import app.json.jsonMapper
import com.tormebex.login.preferences.model.LoginPreference
import com.tormebex.login.preferences.parser.LoginPreferencesDeserializer
import com.tormebex.login.preferences.parser.LoginPreferencesSerializer
import com.tormebex.mapper.exceptions.DeserializationMapperException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.model.Session

@RunWith(RobolectricTestRunner::class)
class ParserTest {

    @Test
    fun loginPreferencesRoundTripThroughTheStrategiesTheApplicationRegisters() {
        val json = LoginPreferencesSerializer().setLoginPreferencesToJSONString(
            arrayListOf(LoginPreference.AUTO_LOGIN, LoginPreference.PIN), LoginPreference.PIN)

        // Each preference is written as its code string: AUTO_LOGIN and PIN become "UHA.LP.1" and
        // "UHA.LP.3", and the selected one is repeated under "selected".
        assertEquals("""{"enabled":["UHA.LP.1","UHA.LP.3"],"selected":"UHA.LP.3"}""", json)
        assertEquals(LoginPreference.PIN, LoginPreferencesDeserializer().deserialize(json).selected)
    }

    @Test(expected = DeserializationMapperException::class)
    fun malformedJsonIsAMapperException() {
        // The input ends right after the first key, so parsing cannot complete.
        jsonMapper().deserialize("{\"ticket\":", Session::class.java)
    }
}
