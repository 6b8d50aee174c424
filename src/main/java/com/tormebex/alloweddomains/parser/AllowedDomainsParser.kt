/*
 * Reads a whole stream as text, deserializes it into AllowedDomainsPayload and returns its
 * AllowedDomains, using the parser from ParserHolder.
 */
package com.tormebex.alloweddomains.parser

import com.tormebex.alloweddomains.model.AllowedDomains
import com.tormebex.alloweddomains.model.AllowedDomainsPayload
import app.parser.ParserHolder
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.LazyThreadSafetyMode

object AllowedDomainsParser {

    /**
     * NONE skips locking, so concurrent first access may run the initializer twice.
     */
    private val parser by lazy(LazyThreadSafetyMode.NONE) {
        ParserHolder.parser
    }

    /**
     * The stream stays open here and is left for the caller to close.
     */
    fun parse(input: InputStream): AllowedDomains =
        parser.parse<AllowedDomainsPayload>(
            InputStreamReader(input).readText(),
            AllowedDomainsPayload::class.java
        ).allowedDomains
}
