package com.tormebex.login.strategy.cas.network

import okhttp3.Headers

class ResponseCookieValueReader : HeaderReader {

    /**
     * Uses the first Set-Cookie header for the cookie named name, ignoring case, and returns the
     * text after its first '='. "CASTGC=abc; Path=/" gives "abc". Returns an empty string when
     * nothing matches.
     */
    override fun read(headers: Headers, name: String) : String =
            headers.values(SET_COOKIE).firstOrNull { it.trim().startsWith("$name=", true) }
                    ?.split(";")
                    ?.firstOrNull { it.contains(name, true) }
                    ?.split("=", limit = 2)
                    ?.let { split -> if (split.size > 1) split[1] else "" }
                    ?: ""

    companion object {
        private const val SET_COOKIE = "set-cookie"
    }
}
