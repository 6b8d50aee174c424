package hash

import java.security.MessageDigest

object Sha1Hasher {

    /**
     * The SHA-1 of the UTF-8 text, as 40 lowercase hex digits.
     */
    fun toSha(text: String): String = MessageDigest
            .getInstance("SHA-1")
            .digest(text.toByteArray())
            .fold("") { str, it -> str + "%02x".format(it) }
}
