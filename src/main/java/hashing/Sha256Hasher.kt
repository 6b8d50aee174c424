/*
 * Hashes a PIN string with SHA-256 over its UTF-8 bytes and returns 64 lowercase hex characters,
 * two per byte.
 */
package hashing

import com.tormebex.pin.domain.hashing.PinHasher
import java.security.MessageDigest

class Sha256Hasher : PinHasher {

    override fun hash(text: String): String {

        return MessageDigest
                .getInstance("SHA-256")
                .digest(text.toByteArray())
                .fold("") { str, it -> str + "%02x".format(it) }
    }
}
