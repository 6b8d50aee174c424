/*
 * Checks whether a configuration string parses and discards the parsed result. Any Exception from
 * the parser is logged and gives false; otherwise the result is true.
 */
package com.tormebex.taldenix.ota

import android.util.Log
import app.parser.ParserHolder
import app.parser.parse

internal class TaldeNixConfigValidator(val parser: (String) -> Unit = ParserHolder.parser::parse) :
  (String) -> Boolean {

  override fun invoke(configuration: String): Boolean =
      try {
        parser.invoke(configuration)
        true
      } catch (ex: Exception) {
        Log.e("RATE_MY_APP_PARSER", "Parsing configuration error.", ex)
        false
      }
}
