/*
 * Holds an immutable analytics setup of account, environment, profile and an optional data source
 * id. It is built only through TealiumConfigBuilder: tealiumConfig() gives a fresh builder, the
 * chained with* calls each return that same builder, and build() comes last.
 */
package app.analytics

class TealiumConfig private constructor(
    val accountName: String,
    val environment: String,
    val profileName: String,
    val dataSourceId: String?
) {
    class TealiumConfigBuilder private constructor() {
        lateinit var accountName: String
        lateinit var environment: String
        lateinit var profileName: String
        var dataSourceId: String? = null

        fun withAccountName(accountName: String) = apply { this.accountName = accountName }
        fun withEnvironment(environment: String) = apply { this.environment = environment }
        fun withProfileName(profileName: String) = apply { this.profileName = profileName }
        fun withDataSourceId(dataSourceId: String?) = apply { this.dataSourceId = dataSourceId }
        /**
         * The three lateinit fields throw UninitializedPropertyAccessException here if their with*
         * call was skipped; dataSourceId may stay null.
         */
        fun build(): TealiumConfig =
            TealiumConfig(
                accountName = accountName,
                environment = environment,
                profileName = profileName,
                dataSourceId = dataSourceId
            )

        companion object {
            @JvmStatic
            fun tealiumConfig() = TealiumConfigBuilder()
        }
    }
}
