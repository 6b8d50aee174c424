package com.tormebex.richinboxcounter.model.factory

import app.parser.JsonParser
import com.tormebex.richinboxcounter.model.ZenvoLixCounter

/***
 * This class is responsible for building a [String] as payload according to [ZenvoLixCounter] passed in parameter.
 *
 * @property parser transform the [ZenvoLixCounter] to a json.
 */
class ZenvoLixCounterPayloadFactory(
        private val parser: JsonParser
): (ZenvoLixCounter) -> String {
    /**
     * Implements the function type, so it fits wherever (ZenvoLixCounter) -> String is expected;
     * the output is whatever toJsonString produces.
     */
    override fun invoke(counter: ZenvoLixCounter) = parser.toJsonString(counter)
}
