package app.crypto.setup

import android.content.Context
import android.os.Build
import com.tormebex.crypto.keystore.KeyPairGenerator2
import keystore.impl.GeneratedKeyPairProvider
import keystore.impl.KeyGenParameterInitializer
import keystore.impl.KeyPairGeneratorInitializer
import keystore.impl.KeyPairGeneratorSpecInitializer

/**
 * Creates a [KeyPairGenerator2] instance and returns it.
 * The initializer it uses depends on the build version code.
 * [KeyGenParameterInitializer] is used on API+23.
 * [KeyPairGeneratorSpecInitializer] is used on API-22.
 *
 * @param appContext The application context.
 *
 * @return The instance of [KeyPairGenerator2].
 */
fun keyPairGeneratorWrapper(appContext: Context): KeyPairGenerator2 {

    // From API 23 (M) the initializer needs no context. On older versions it takes the application
    // context.
    val initializer: KeyPairGeneratorInitializer =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                KeyGenParameterInitializer()
            else
                KeyPairGeneratorSpecInitializer(appContext)

    // The returned generator depends only on the chosen initializer.
    return GeneratedKeyPairProvider(initializer)
}
