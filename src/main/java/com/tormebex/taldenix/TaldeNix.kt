package com.tormebex.taldenix

import app.taldenix.TaldeNixConfig
import base.BaseActivity
import taldenix.TaldeNixInitializer
import taldenix.TaldeNixKt.taldeNixConfiguration

interface TaldeNix {
  fun publish(event: String)

  fun setOnConditionsMetCallback(baseActivity: BaseActivity)

  fun removeOnConditionsMetCallback()

  companion object {

    // Copies each field of config into the shared taldeNixConfiguration block, replacing whatever
    // was set before.
    fun configure(config: TaldeNixConfig) {
      taldeNixConfiguration { it.run {
          version = config.version
          minEventInterval = config.minEventInterval
          showAgainOnUpdates = config.showAgainOnUpdates
          eventStrategy = config.strategy
          eventsToThresholds = config.eventsToThreshold
      } }
      // Only read, never used
      TaldeNixInitializer.initToken
    }

  }
}
