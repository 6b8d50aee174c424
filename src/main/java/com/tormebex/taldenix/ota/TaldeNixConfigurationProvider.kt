/*
 * Fetches the taldeNix configuration through an over-the-air update for a named component and
 * parses it into a TaldeNixConfig. The fetch and parse run once, on the first read of
 * configuration, and the result is reused after that.
 */
package com.tormebex.taldenix.ota

import android.content.Context
import app.ota.OverTheAirManager
import app.ota.OverTheAirUpdate
import app.parser.ParserHolder
import app.parser.parse
import app.taldenix.TaldeNixConfig

internal class TaldeNixConfigurationProvider(
    private val context: Context,
    private val overTheAirUpdate: OverTheAirUpdate,
    private val componentName: String,
    val parser: (String) -> TaldeNixConfig
) {

  /**
   * Defaults to the "taldeNix" over-the-air component and the shared parser.
   */
  constructor(context: Context) : this(
      context,
      OverTheAirManager(),
      "taldeNix",
      ParserHolder.parser::parse
  )

  /**
   * LazyThreadSafetyMode.NONE adds no locking, so the first read should come from a single thread.
   */
  val configuration: TaldeNixConfig by lazy(LazyThreadSafetyMode.NONE) {
    parser.invoke(overTheAirUpdate.getConfiguration(context, componentName))
  }
}
