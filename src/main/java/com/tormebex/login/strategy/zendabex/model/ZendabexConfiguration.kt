/*
 * Holds the Zendabex login settings: endpoints, URLs, network settings, error mappings, optional
 * API credentials and the username and password patterns. Callers obtain a Builder from
 * zendabexConfiguration(), chain with* calls to set only the values they need, then call build(),
 * which copies the builder's current values into a new immutable configuration. Values that are
 * never set keep the builder's defaults.
 */
package com.tormebex.login.strategy.zendabex.model

import com.tormebex.login.domain.model.ErrorData
import com.tormebex.login.domain.model.loginErrorsMap

/**
 * Matches only a whole string of 6 to 15 characters, each a word character, digit, whitespace,
 * underscore, dot, hyphen or @. For example, "user.name" (9 characters) matches, while "abc" fails
 * on length alone.
 */
private const val DEFAULT_REGEX = "^[\\w\\d\\s_\\.\\-@]{6,15}$"

data class ZendabexConfiguration(
    val endpoints: ZendabexEndpoints,
    val baseUrl: String,
    val zendabexNetworkConf: ZendabexNetworkConf,
    val zendabexLogoutUrl: String,
    val authTargetUrl: String,
    val casUrl: String,
    val loginErrors: Map<String, ErrorData>,
    val apiKey: String? ,
    val apiSecret: String? ,
    val usernameRegex: String? ,
    val passwordRegex: String?
) {

    /**
     * The private constructor means builders come only from zendabexConfiguration(). build() never
     * fails: URLs left unset arrive as empty strings, and apiKey and apiSecret as null.
     */
    class Builder private constructor() {
        private var endpoints: ZendabexEndpoints = ZendabexEndpoints()
        private var baseUrl: String = ""
        private var authTargetUrl: String = ""
        private var casUrl: String = ""
        private var zendabexNetworkConf: ZendabexNetworkConf = ZendabexNetworkConf()
        private var zendabexLogoutUrl: String = ""
        /**
         * loginErrorsMap() runs once, when the builder is created. withLoginErrors replaces this
         * map entirely rather than merging into it.
         */
        private var loginErrors: Map<String, ErrorData> = loginErrorsMap()

        private var apiKey: String? = null
        private var apiSecret: String? = null
        /**
         * Both patterns start as DEFAULT_REGEX. Passing null to withUsernameRegex or
         * withPasswordRegex stores null, and the default is not restored.
         */
        private var usernameRegex: String? = DEFAULT_REGEX
        private var passwordRegex: String? = DEFAULT_REGEX

        /**
         * Each with* setter overwrites one field and returns the same builder, so calls chain and
         * the last call for a field wins.
         */
        fun withEndpoints(endpoints: ZendabexEndpoints): Builder {
            this.endpoints = endpoints
            return this
        }

        fun withBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun withAuthTargetUrl(authTargetUrl: String): Builder {
            this.authTargetUrl = authTargetUrl
            return this
        }

        fun withCasUrl(casUrl: String): Builder {
            this.casUrl = casUrl
            return this
        }

        fun withZendabexNetworkConf(zendabexNetworkConf: ZendabexNetworkConf): Builder {
            this.zendabexNetworkConf = zendabexNetworkConf
            return this
        }

        fun withZendabexLogoutUrl(zendabexLogoutUrl: String): Builder {
            this.zendabexLogoutUrl = zendabexLogoutUrl
            return this
        }

        fun withLoginErrors(loginErrors: Map<String, ErrorData>): Builder {
            this.loginErrors = loginErrors
            return this
        }

        fun withApiKey(apiKey: String?): Builder {
            this.apiKey = apiKey
            return this
        }

        fun withApiSecret(apiSecret: String?): Builder {
            this.apiSecret = apiSecret
            return this
        }

        fun withUsernameRegex(usernameRegex: String?): Builder {
            this.usernameRegex = usernameRegex
            return this
        }

        fun withPasswordRegex(passwordRegex: String?): Builder {
            this.passwordRegex = passwordRegex
            return this
        }

        /**
         * The builder is not reset afterwards, so calling build() again yields an equal
         * configuration. Objects such as endpoints and the error map are passed by reference.
         */
        fun build(): ZendabexConfiguration {
            return ZendabexConfiguration(
                endpoints = endpoints,
                baseUrl = baseUrl,
                zendabexNetworkConf = zendabexNetworkConf,
                zendabexLogoutUrl = zendabexLogoutUrl,
                authTargetUrl = authTargetUrl,
                casUrl = casUrl,
                loginErrors = loginErrors,
                apiKey = apiKey,
                apiSecret = apiSecret,
                usernameRegex = usernameRegex,
                passwordRegex = passwordRegex
            )
        }

        companion object {
            /**
             * Lets Java callers write Builder.zendabexConfiguration() without going through
             * Companion.
             */
            @JvmStatic
            fun zendabexConfiguration(): Builder {
                return Builder()
            }
        }
    }

}
