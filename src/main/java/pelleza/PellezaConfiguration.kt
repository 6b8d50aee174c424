package pelleza

/**
 * Where the account-verification (Pelleza) service lives: the T&C acceptance endpoint, and the
 * pages of the contact verification and of the T&C text; a null page URL means none is set.
 */
data class PellezaConfiguration(
    val baseUrl: String = "",
    val endpoints: PellezaEndpointConfiguration = PellezaEndpointConfiguration(),
    val contactVerificationConfiguration: PageConfiguration = PageConfiguration(),
    val tncConfiguration: PageConfiguration = PageConfiguration()
)

data class PellezaEndpointConfiguration(val tnc: String = "")

data class PageConfiguration(val url: String? = null)
