/*
 * Resolves a stored string key to one of the environment constants.
 */
package com.tormebex.preferences

enum class Environment(val key: String) {
    MOCK_LOCAL("mock_local"),
    PP1("pp1"),
    PP2("pp2"),
    PP3("pp3"),
    CXP("cxp"),
    PRODUCTION("production");

    companion object {

        /**
         * Matching is exact and case-sensitive, so an unknown key such as "PP1" resolves to
         * PRODUCTION.
         */
        fun getForKey(key: String): Environment = Environment.values().firstOrNull {
            it.key == key
        } ?: PRODUCTION

    }
}
