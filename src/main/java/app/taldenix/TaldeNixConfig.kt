package app.taldenix

import com.tormebex.nsdk.taldenix.config.TaldeNixConfiguration

/**
 * Holds parsed TaldeNix settings: version, minimum event interval, re-show flag, event strategy
 * and a map from string keys to integer thresholds.
 */
data class TaldeNixConfig(

  val version: Int,
  val minEventInterval: Long,
  val showAgainOnUpdates: Boolean,
  val strategy: TaldeNixConfiguration.EventStrategy,
  val eventsToThreshold: Map<String, Int>

)
