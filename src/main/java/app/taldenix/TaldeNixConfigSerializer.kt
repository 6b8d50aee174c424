/*
 * Provides a version rewriter for raw JSON text and a parse strategy that turns a serialized
 * object into TaldeNixConfig, filling in defaults for absent fields.
 */
package app.taldenix

import app.parser.Deserializer
import app.parser.ParseStrategy
import app.parser.SerializedObject
import com.tormebex.nsdk.taldenix.config.TaldeNixConfiguration
import java.lang.reflect.Type

internal object TaldeNixConfigSerializer {

  val versionRegex = "\"version\":\\s*?(\\d+)".toRegex()

  /**
   * Rewrites every match. For example, "version":3 with version 7 becomes "version": 7, and text
   * with no matching key is returned unchanged.
   */
  fun updateVersion(string: String, version: Int) = string.replace(versionRegex, "\"version\": $version")

  val taldeNixStrategy: Pair<Type, List<ParseStrategy>> = Pair(
    TaldeNixConfig::class.java,
    listOf(
      object : Deserializer<TaldeNixConfig> {

        override fun deserialize(serializedObject: SerializedObject): TaldeNixConfig {

          val version = serializedObject.getInt("version") ?: 1

          val minEventInverval = serializedObject.getLong("minEventInterval") ?: 1000

          val showAgainOnUpdates = serializedObject.getBoolean("showAgainOnUpdates") ?: false

          // A missing strategy falls back to AND. A name that is present but is not an enum
          // constant makes valueOf throw IllegalArgumentException.
          val eventsStrategy = TaldeNixConfiguration.EventStrategy.valueOf(serializedObject.getString("strategy") ?: TaldeNixConfiguration.EventStrategy.AND.toString())

          val eventsToThreshold = serializedObject.getStringMap<Int>("eventsToThreshold", Int::class.javaObjectType) ?: mapOf()

          return TaldeNixConfig(
            version,
            minEventInverval,
            showAgainOnUpdates,
            eventsStrategy,
            eventsToThreshold
          )
        }
      }
    )
  )
}
