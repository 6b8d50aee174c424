/*
 * Keeps one shared JsonParser. Only the first init builds it, and later calls ignore their
 * strategies. Reading parser before init throws IllegalArgumentException.
 */
package app.parser

import app.parser.ParseStrategy as Strategy
import java.lang.reflect.Type

object ParserHolder {
    private var instance: JsonParser? = null

    val parser
        get() = requireNotNull(instance)

    fun init(vararg strategies: Pair<Type, List<Strategy>>) {
        if (instance == null) instance = JsonParser.Factory.newInstance(*strategies)
    }
}
