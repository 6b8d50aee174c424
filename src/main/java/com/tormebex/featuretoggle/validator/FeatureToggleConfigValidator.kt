/*
 * Checks that a configuration string parses, and keeps no parsed result.
 */
package com.tormebex.featuretoggle.validator

import android.util.Log
import app.parser.ParserHolder

class FeatureToggleConfigValidator  constructor(
    private val parser: (String) -> Unit = ParserHolder.parser.let { jsonParser ->
        { configuration: String -> jsonParser.parse(configuration, Unit::class.java) }
    }
) : (String) -> Boolean {

    // Returns true when parsing completes; any Exception is logged and becomes false instead of
    // being thrown.
    override fun invoke(configuration: String): Boolean = try {
        parser(configuration)
        true
    } catch (exception: Exception) {
        Log.e("FEATURE_TOGGLE_PARSER", "Parsing configuration error.", exception)
        false
    }

}
