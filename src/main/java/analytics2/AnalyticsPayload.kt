/*
 * Pairs a Trackable with named parameters: PayloadFactory.event starts a builder, addParam chains
 * key-value entries, and build wraps the builder's trackable and map in an AnalyticsPayload.
 */
package analytics2

import tracking.Trackable

class AnalyticsPayload private constructor(builder: PayloadBuilder) {

    val trackable: Trackable = builder.stringTrackable

    val params = builder.params

    class PayloadBuilder(internal val stringTrackable: Trackable) {

        companion object PayloadFactory {
            @JvmStatic
            fun event(trackable: Trackable): PayloadBuilder {
                return PayloadBuilder(trackable)
            }
        }

        internal val params: MutableMap<String, Any> = mutableMapOf()

        /**
         * Repeating a key replaces its earlier value.
         */
        fun addParam(key: String, value: Any): PayloadBuilder {
            params[key] = value
            return this
        }

        fun build(): AnalyticsPayload {
            return AnalyticsPayload(this)
        }

    }

}
