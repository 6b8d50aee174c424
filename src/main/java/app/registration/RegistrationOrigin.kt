package app.registration

/**
 * A data class, so origins with equal page titles compare equal.
 */
internal data class RegistrationOrigin(val pageTitle: String = "")
